/*
 * JSON callback that signs a request's URL parameters just before it is sent. onStart first lets
 * JsonCallback record the request, then adds a random nonce and a timestamp in seconds. It sorts
 * all URL parameters by key, joins them as "key=value" pairs with "&", and stores SignUtils'
 * signature of that string as "sign". Because the parameters are edited in onStart, anything added
 * to the request after that point is not covered by the signature.
 */
package com.teldario.common.http.callback;

import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.base.Request;
import com.teldario.common.utils.SignUtils;

import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

public abstract class SignedCallback<T> extends JsonCallback<T> {
    private static final String nonceChars = "0123456789abcdefghijklmnopqrstuvwxyz";
    private static final Random random = new Random();

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        super.onStart(request);
        signRequest(request.getParams());
    }

    private void signRequest(HttpParams params) {
        // 随机数
        params.put("nonce", randomString(random.nextInt(8) + 6), new boolean[0]);
        // 时间戳
        long timestamp = System.currentTimeMillis() / 1000;
        params.put("timestamp", timestamp + "", new boolean[0]);
        // 计算签名
        StringBuilder signSource = new StringBuilder();
        Map<String, String> origin = new HashMap<>();
        // Only URL parameters are signed, and for keys with several values only the first value is
        // used.
        for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
            origin.put(entry.getKey(), entry.getValue().get(0));
        }
        for (Map.Entry<String, String> entry : sortParams(origin).entrySet()) {
            // For example, {b=2, a=1} with nonce n and timestamp t gives
            // "a=1&b=2&nonce=n&timestamp=t&" before the trim below.
            signSource.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
        }
        // Removes the trailing "&". Nonce and timestamp are always present by now, so the builder
        // is never empty here.
        signSource.delete(signSource.length() - 1, signSource.length());
        String sign = SignUtils.sign(signSource.toString());
        params.put("sign", sign, new boolean[0]);
    }

    private String randomString(int len) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < len; i++) {
            sb.append(nonceChars.charAt(random.nextInt(nonceChars.length())));
        }
        return sb.toString();
    }

    /**
     * The comparator is plain String.compareTo, which is case-sensitive, so "Zeta" sorts before
     * "alpha".
     */
    private Map<String, String> sortParams(Map<String, String> params) {
        Comparator<String> comparator = new Comparator<String>() {
            @Override
            public int compare(String lhs, String rhs) {
                return lhs.compareTo(rhs);
            }
        };
        Map<String, String> sorted = new TreeMap<String, String>(comparator);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            sorted.put(entry.getKey(), entry.getValue());
        }
        return sorted;
    }
}
