/*
 * Builds and sends the red-envelope GET requests. Each method fills a fresh sorted parameter map
 * and passes it through HttpManager's signParams. It then sends the map that call returns to a URL
 * taken from ApiUrls, with OkGo. The caller's tag is attached so that requests can be found and
 * cancelled by tag. The caller's JsonCallback receives the parsed response, either a plain
 * SimpleResponse or a LzyResponse carrying a RedModel.
 */
package com.teldario.common.redpacket;

import com.lzy.okgo.OkGo;
import com.teldario.common.http.ApiUrls;
import com.teldario.common.http.HttpManager;
import com.teldario.common.http.callback.JsonCallback;
import com.teldario.common.http.model.LzyResponse;
import com.teldario.common.http.model.SimpleResponse;
import com.teldario.common.model.RedModel;
import com.teldario.common.mvp.BasePresenter;
import com.teldario.common.utils.SortedMaps;

import java.util.Map;
import java.util.TreeMap;

public class RedPacketApi extends BasePresenter {
    public void openRedPacket(String redEnvelopeId, Object tag, JsonCallback<SimpleResponse> callback) {
        TreeMap<String, String> params = SortedMaps.newSortedMap();
        params.put("red_envelope_id", redEnvelopeId);
        // Every parameter is put before this call because the map it returns, not the original, is
        // what gets sent.
        Map<String, String> sortRequestMap = HttpManager.getInstance().signParams(params);
        OkGo.<SimpleResponse>get(ApiUrls.create().redEnvelopeUrl())
                .params(sortRequestMap)
                .tag(tag)
                .execute(callback);
    }

    /**
     * Same request shape as openRedPacket against a different URL; the callback type makes the
     * body parse with RedModel data instead of a bare SimpleResponse.
     */
    public void fetchRedPacket(String redEnvelopeId, Object tag, JsonCallback<LzyResponse<RedModel>> callback) {
        TreeMap<String, String> params = SortedMaps.newSortedMap();
        params.put("red_envelope_id", redEnvelopeId);
        Map<String, String> sortRequestMap = HttpManager.getInstance().signParams(params);
        OkGo.<LzyResponse<RedModel>>get(ApiUrls.create().redEnvelopeByIdUrl())
                .params(sortRequestMap)
                .tag(tag)
                .execute(callback);
    }

    public void fetchChatReward(Object tag, JsonCallback<LzyResponse<RedModel>> callback) {
        TreeMap<String, String> params = SortedMaps.newSortedMap();
        // No parameters of its own; only what signParams adds to the empty sorted map goes out
        // with the request.
        Map<String, String> sortRequestMap = HttpManager.getInstance().signParams(params);
        OkGo.<LzyResponse<RedModel>>get(ApiUrls.create().chatRewardUrl())
                .params(sortRequestMap)
                .tag(tag)
                .execute(callback);
    }

}
