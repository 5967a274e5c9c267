/*
 * Builds and sends signed GET requests for the follow feature: following and unfollowing an
 * account, and loading two kinds of profile data. Each method puts its ids into a TreeMap and
 * passes it to HttpManager.signParams. It then sends the signed map with OkGo under the caller's
 * tag, so the caller can cancel these requests together through OkGo. Three methods hand the
 * parsed LzyResponse straight to the caller's JsonCallback. fetchCustomerInfo instead reports
 * through the inherited BasePresenter view helpers, so a view must be attached before its reply
 * arrives or the result is dropped.
 */
package com.teldario.common.follow.api;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.teldario.common.http.ApiUrls;
import com.teldario.common.http.HttpManager;
import com.teldario.common.http.callback.JsonCallback;
import com.teldario.common.http.model.LzyResponse;
import com.teldario.common.model.UserConsumerModel;
import com.teldario.common.model.follow.FollowModel;
import com.teldario.common.model.user.PersonUserDataModel;
import com.teldario.common.mvp.BasePresenter;

import java.util.Map;
import java.util.TreeMap;

public class FollowApi extends BasePresenter {


    /**
     * @param accountId  当前id
     * @param anchorId   要关注的 id
     */
    public void follow(String accountId, String anchorId,
                       Object tag,
                       JsonCallback<LzyResponse<FollowModel>> callback) {
        // A TreeMap keeps its keys sorted, so account_id always comes before anchor_account_id
        // whatever order they are put in.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("account_id", accountId);
        params.put("anchor_account_id", anchorId);

        // Only the signed map goes on the request; the unsigned params are not used after this
        // call.
        Map signedParams = HttpManager.getInstance().signParams(params);
        OkGo.<LzyResponse<FollowModel>>get(ApiUrls.create().focusAnchorUrl())
                .params(signedParams)
                .tag(tag)
                .execute(callback);
    }


    /**
     * Follows the same flow as follow, but sends the target id as customer_account_id to
     * focusCustomerUrl. The result arrives in the same FollowModel shape.
     */
    public void unfollow(String accountId, String customerId,
                         Object tag,
                         JsonCallback<LzyResponse<FollowModel>> callback) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("account_id", accountId);
        params.put("customer_account_id", customerId);

        Map signedParams = HttpManager.getInstance().signParams(params);
        OkGo.<LzyResponse<FollowModel>>get(ApiUrls.create().focusCustomerUrl())
                .params(signedParams)
                .tag(tag)
                .execute(callback);
    }


    /**
     * 获取用户信息
     */
    public void fetchCustomerInfo(String accountId, String customerId, Object tag) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("account_id", accountId);
        params.put("customer_account_id", customerId);

        Map signedParams = HttpManager.getInstance().signParams(params);
        OkGo.<LzyResponse<PersonUserDataModel>>get(ApiUrls.create().infoFromListByIdUrl())
                .params(signedParams)
                .tag(tag)
                .execute(new JsonCallback<LzyResponse<PersonUserDataModel>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<PersonUserDataModel>> response) {
                        // OK() is true only for code 1. Any other code goes to the view's
                        // showError with the server's code and message, and data is not read.
                        if (response.body().OK()) {
                            // 获取聊天伙伴 信息
                            presenterViewModel(response.body().data.getCustomerInfo());
                        } else {
                            presenterViewError(response.body().code, response.body().msg);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<PersonUserDataModel>> response) {
                        super.onError(response);
                        // Transport failures reach the view through showNetError with code -1 and
                        // this fixed message, not a server message.
                        presenterViewNetError("网络异常");
                    }
                });
    }

    public void fetchConsumerInfo(String selfId, String friendId,
                                  Object tag,
                                  JsonCallback<LzyResponse<UserConsumerModel>> callback) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("customer_im_id", selfId);
        params.put("anchor_im_id", friendId);

        Map signedParams = HttpManager.getInstance().signParams(params);
        OkGo.<LzyResponse<UserConsumerModel>>get(ApiUrls.create().customerInfoForChatUrl())
                .params(signedParams)
                .tag(tag)
                .execute(callback);
    }

}
