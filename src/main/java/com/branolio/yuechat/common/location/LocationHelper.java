/*
 * Wraps an AMap location client that takes one high-accuracy fix, without GPS first or a cache,
 * and passes it to a LocationCallback. Both constructors store the context (and the callback, if
 * given) and then build the client with its option and listener. startLocating applies the option
 * again and starts the client. The listener passes the fix on, or null on failure, and then stops
 * the client. release destroys the client. The order of use is construct, startLocating, then
 * release once the answer has come.
 */
package com.branolio.yuechat.common.location;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.teldario.common.utils.LogUtils;

public class LocationHelper {
    /**
     * Becomes null after release.
     */
    public AMapLocationClient client = null;

    /**
     * The option built by initClient; startLocating applies this field, so changes made to it
     * take effect on start.
     */
    public AMapLocationClientOption option;
    /**
     * Stays null with the one-argument constructor, in which case results are only logged or
     * dropped.
     */
    private LocationCallback callback;
    private Context context;

    public LocationHelper(Context context){
        this.context = context;
        initClient();
    }

    public LocationHelper(Context context, LocationCallback callback) {
        this.context = context;
        this.callback = callback;

        initClient();
    }

    /**
     * locationListener is a field initializer, so it is already assigned when the constructors run
     * this.
     */
    private void initClient() {
        client = new AMapLocationClient(context);
        option = buildOption();
        client.setLocationOption(option);
        client.setLocationListener(locationListener);
    }

    private AMapLocationClientOption buildOption() {
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);  //设置定位模式
        option.setGpsFirst(false);      //关闭GPS优先
        // 30000 ms, a 30-second network timeout.
        option.setHttpTimeOut(30000);   //设置网络请求超时时间
        option.setNeedAddress(true);    //设置需要地址（逆地里编码）
        option.setOnceLocation(true);  //设置单次定位
        option.setOnceLocationLatest(false);    //单次定位时不等待获取精度最高的一次定位结果
        // This setter is static, so the protocol applies to every AMap client in the process, not
        // just this option.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP); //设置协议
        option.setSensorEnable(false);  //关闭基于GPS进行传感器辅助定位
        option.setWifiScan(true);       //开启Wi-Fi模块进行实时扫描
        option.setLocationCacheEnable(false);   //关闭缓存定位
        return option;
    }

    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation != null) {
                // On a non-zero error code the callback runs once, with null; otherwise with the
                // location.
                if (aMapLocation.getErrorCode() != AMapLocation.LOCATION_SUCCESS) {
                     LogUtils.error("定位失败"+aMapLocation.getErrorCode()+"errorINfo"+aMapLocation.getErrorInfo());
                    notifyFailure();
                } else {
                    notifySuccess(aMapLocation);
                }
                // Runs after the callback, which may already have released the helper. Then client
                // is null and this does nothing.
                stopLocating();
            } else {
                // A null result reaches the callback as a failure, without the client being
                // stopped.
                notifyFailure();
            }
        }
    };

    private void notifyFailure() {
        if (callback != null) {
            callback.onLocation(null);
        }
    }

    private void notifySuccess(AMapLocation aMapLocation) {
        if(callback!=null){
            callback.onLocation(aMapLocation);
        }
    }

    public void startLocating() {
        client.setLocationOption(option);
        client.startLocation();
    }

    /**
     * The null check lets this run safely after release.
     */
    public void stopLocating(){
        if (client != null) {
            client.stopLocation();
        }
    }

    /**
     * startLocating must not be called after this, because client is then null; stopLocating then
     * does nothing, so the callback may release the helper.
     */
    public void release() {
        if (client != null) {
            client.onDestroy();
            client = null;
            option = null;
        }
    }

    public interface LocationCallback {
        void onLocation(AMapLocation aMapLocation);
    }
}
