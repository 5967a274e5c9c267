/*
 * Owns the one-time OkGo setup and the parameter signing for requests. init builds an OkHttp
 * client with SSL material loaded from assets, installs it in OkGo with three retries and a common
 * "source" header, and sets the initialized flag. signParams checks that flag and runs init
 * against BaseApplication if needed, then adds a timestamp and device number and appends an
 * uppercased MD5 "sign". The result goes out as a plain map. Requests made through OkGo before any
 * init or signParams call would run without this client configuration.
 */
package com.teldario.common.http;

import android.app.Application;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.https.HttpsUtils;
import com.lzy.okgo.model.HttpHeaders;
import com.teldario.common.base.BaseApplication;
import com.teldario.common.utils.DateUtils;
import com.teldario.common.utils.DeviceUtils;
import com.teldario.common.utils.LogUtils;
import com.teldario.common.utils.Md5;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

import okhttp3.OkHttpClient;

public class HttpManager {

    /**
     * Holder idiom: the JVM creates the instance when this nested class is first loaded, which
     * happens on the first getInstance call.
     */
    private static class SingletonHolder {
        private static HttpManager instance = new HttpManager();
    }

    public static HttpManager getInstance() {
        return SingletonHolder.instance;
    }

    private boolean initialized;

    /**
     * Each call builds and installs a fresh client, so calling it again replaces the earlier
     * configuration rather than adding to it.
     */
    public void init(Application application) {
        initialized = true;
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        HttpHeaders headers = new HttpHeaders();
        headers.put("source", "2");
        // Must run before builder.build(), because the socket factory is copied into the client
        // when it is built.
        configureSsl(application, builder);
        OkGo.getInstance()
                .init(application)
                .setOkHttpClient(builder.build())
                .setRetryCount(3)
                .addCommonHeaders(headers);
    }

    private void configureSsl(Application application, OkHttpClient.Builder builder) {
        // If either asset fails to open, the stack trace is printed and the builder keeps OkHttp's
        // default SSL settings, so init still completes.
        try {
            InputStream cert = application.getAssets().open("client.p12");
            InputStream bks = application.getAssets().open("client.bks");

            HttpsUtils.SSLParams sslParams = HttpsUtils.getSslSocketFactory(
                    bks,
                    "",
                    cert
            );
            builder.sslSocketFactory(sslParams.sSLSocketFactory, sslParams.trustManager);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only requests registered under this same tag object are cancelled.
     */
    public void cancelRequest(Object tag) {
        OkGo.getInstance().cancelTag(tag);
    }

    public class TrustAllHostnameVerifier implements HostnameVerifier {
        public SSLSession session;

        @Override
        public boolean verify(String hostname, SSLSession session) {
            this.session = session;
            return true;
        }
    }

    /**
     * Note that the caller's map is mutated: "time" and "device_no" are put into it, replacing any
     * values the caller supplied.
     */
    public Map<String, String> signParams(TreeMap<String, String> params) {
        // 每个请求都先签名：尚未初始化时（如应用初始化前打开的页面）先按默认配置初始化
        if (!initialized) {
            init(BaseApplication.getInstance());
        }
        // A null map still yields a signed result, covering only time and device_no.
        if (params == null) {
            params = new TreeMap<String, String>();
        }
        params.put("time", DateUtils.currentUnixSeconds());
        String deviceNo=DeviceUtils.getDeviceNo();
        params.put("device_no",deviceNo);
        // TreeMap iteration gives keys in ascending order. For example, {a=1, b=2} gives
        // "a=1&b=2&device_no=D&time=T&key=K" before hashing.
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> item : params.entrySet()) {
            sb.append(item.getKey()).append("=").append(item.getValue()).append("&");
        }
        sb.append("key=").append(ApiUrls.create().signKey());
        String sign = Md5.digest(sb.toString());
        sign = sign.toUpperCase();
        // Copied into a HashMap, so the returned map keeps no key order; only the signature string
        // depended on sorting.
        Map<String, String> signedParams = new HashMap<String, String>();
        for (Map.Entry<String, String> item : params.entrySet()) {
            signedParams.put(item.getKey(), item.getValue());
        }
        signedParams.put("sign", sign);
        LogUtils.log("time================>"+params.get("time"));
        return signedParams;
    }
}
