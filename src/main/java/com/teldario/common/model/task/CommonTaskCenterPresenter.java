/*
 * Fetches the task list for a mission type and reports the result through the BasePresenter view
 * hooks, and also requests a task's reward through the caller's own callback. Both methods build a
 * sorted map, sign it with HttpManager and send it as GET query parameters.
 */
package com.teldario.common.model.task;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.teldario.common.http.ApiUrls;
import com.teldario.common.http.HttpManager;
import com.teldario.common.http.callback.JsonCallback;
import com.teldario.common.http.model.LzyResponse;
import com.teldario.common.http.model.SimpleResponse;
import com.teldario.common.mvp.BasePresenter;
import com.teldario.common.utils.SortedMaps;

import java.util.Map;
import java.util.TreeMap;

public class CommonTaskCenterPresenter extends BasePresenter {

    /**获取任务列表数据**/
    public void getTaskListData(String missionType, Object tag){
        TreeMap<String, String> params = SortedMaps.newSortedMap();
        params.put("type",missionType);
        Map signedParams = HttpManager.getInstance().signParams(params);
        OkGo.<LzyResponse<TaskModel>>get(ApiUrls.create().missionListByTypeUrl())
                .params(signedParams)
                .tag(tag)
                .execute(new JsonCallback<LzyResponse<TaskModel>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<TaskModel>> response) {
                        // OK() picks the branch: a passing body delivers its data to the view, and
                        // any other body forwards the server's code and message.
                        if(response.body().OK()){
                            presenterViewModel(response.body().data);
                        }else {
                            presenterViewError(response.body().code,response.body().msg);
                        }
                    }
                    @Override
                    public void onError(Response<LzyResponse<TaskModel>> response) {
                        // super.onError runs first, then the view gets a fixed network-error text
                        // instead of a server code and message.
                        super.onError(response);
                        presenterViewNetError("网络异常");
                    }
                });
    }

    /**领取任务赠送礼物**/
    public void getReceiveTaskGiftData(String missionId,Object tag,JsonCallback<SimpleResponse> callback){
        TreeMap<String, String> params = SortedMaps.newSortedMap();
        params.put("mission_id",missionId);
        Map signedParams = HttpManager.getInstance().signParams(params);
        OkGo.<SimpleResponse>get(ApiUrls.create().missionRewardsUrl())
                .params(signedParams)
                .tag(tag)
                .execute(callback);
    }


}
