/*
 * Requests the first-recharge page data with an empty, signed parameter set and passes the
 * response to the caller's callback. The class keeps no state.
 */
package com.teldario.common.model.presenter;

import com.lzy.okgo.OkGo;
import com.teldario.common.http.ApiUrls;
import com.teldario.common.http.HttpManager;
import com.teldario.common.http.callback.JsonCallback;
import com.teldario.common.model.firstcharge.FirstChargeModel;
import com.teldario.common.utils.SortedMaps;

import java.util.Map;
import java.util.TreeMap;

public class FirstRechargeModel {

    /**获取首充数据**/
    public static void getData(Object tag,JsonCallback<FirstChargeModel> callback){
        TreeMap<String, String> params = SortedMaps.newSortedMap();
        Map signedParams = HttpManager.getInstance().signParams(params);
        // The tag lets OkGo cancel pending requests as a group; parsing and error handling are
        // left to the given callback.
        OkGo.<FirstChargeModel>get(ApiUrls.create().firstRechargePageInfoUrl())
                .params(signedParams)
                .tag(tag)
                .execute(callback);
    }

}
