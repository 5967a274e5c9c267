/*
 * Fetches account-related data with signed GET requests: diamond and VIP status, account info, and
 * profiles looked up by IM id. Each method fills a sorted parameter map, signs it through
 * HttpManager and sends it with OkGo under the caller's tag. The parsed LzyResponse goes to the
 * caller's JsonCallback. None of the methods uses the inherited view helpers, so no view needs to
 * be attached.
 */
package com.teldario.common.mvp.user;

import com.lzy.okgo.OkGo;
import com.teldario.common.http.ApiUrls;
import com.teldario.common.http.HttpManager;
import com.teldario.common.http.callback.JsonCallback;
import com.teldario.common.http.model.LzyResponse;
import com.teldario.common.model.AccountInfoModel;
import com.teldario.common.model.ChatPersonInfoModel;
import com.teldario.common.model.user.DiamondVipModel;
import com.teldario.common.mvp.BasePresenter;
import com.teldario.common.utils.SortedMaps;

import java.util.Map;
import java.util.TreeMap;

public class UserInfoPresenter extends BasePresenter {

    /**
     * 钻石 、VIP
     */
    public void fetchDiamondVip(String accountId, Object tag, JsonCallback<LzyResponse<DiamondVipModel>> callback) {
        // The single account_id key identifies whose diamond and VIP status is fetched; the reply
        // goes only to the given callback.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("account_id", accountId);

        Map signedParams = HttpManager.getInstance().signParams(params);
        OkGo.get(ApiUrls.create().diamondAndVipStatusUrl())
                .params(signedParams)
                .tag(tag)
                .execute(callback);
    }

    /**
     * 获取用户数据
     */
    public static void fetchAccountByIm(Object tag, String selfId, String friendId, JsonCallback<LzyResponse<AccountInfoModel>> callback) {
        // Can be called without an instance. It sends the same keys to the same URL as
        // FollowApi.fetchConsumerInfo but asks for an AccountInfoModel.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("customer_im_id", selfId);
        params.put("anchor_im_id", friendId);

        Map signedParams = HttpManager.getInstance().signParams(params);
        OkGo.get(ApiUrls.create().customerInfoForChatUrl())
                .params(signedParams)
                .tag(tag)
                .execute(callback);
    }

    /**
     * 获取账户信息
     */
    public void fetchAccountInfo(Object tag, JsonCallback<LzyResponse<AccountInfoModel>> callback) {
        // No keys are added here, so the request carries only what signParams contributes.
        TreeMap<String, String> params = SortedMaps.newSortedMap();

        Map signedParams = HttpManager.getInstance().signParams(params);
        OkGo.get(ApiUrls.create().userInfoUrl())
                .params(signedParams)
                .tag(tag)
                .execute(callback);
    }

    /**
     * 根据 IM id 获取用户信息
     * @param anchorImId 需要获取的用户，传入对应 im id
     * @param customerImId 当前用户的 im Id
     */
    public void fetchChatPersonInfo(String anchorImId, String customerImId, Object tag,
                                    JsonCallback<LzyResponse<ChatPersonInfoModel>> callback) {
        // Unlike fetchAccountByIm, the first argument here is the anchor IM id and the second the
        // customer's. Passing them in the other method's order sends each id under the wrong key.
        TreeMap<String, String> params = SortedMaps.newSortedMap();
        params.put("anchor_im_id", anchorImId);
        params.put("customer_im_id", customerImId);

        Map signedParams = HttpManager.getInstance().signParams(params);
        OkGo.get(ApiUrls.create().infoByImIdUrl())
                .params(signedParams)
                .tag(tag)
                .execute(callback);
    }
}
