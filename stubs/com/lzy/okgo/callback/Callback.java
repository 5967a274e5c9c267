// Stand-in for OkGo 3 (com.lzy.okgo), not served by Maven Central: the request callback; onStart,
// onSuccess, onError and onFinish are called on the Android main thread.
package com.lzy.okgo.callback;

import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public interface Callback<T> extends Converter<T> {
    /** 请求网络开始前，UI线程 */
    void onStart(Request<T, ? extends Request> request);

    /** 对返回数据进行操作的回调，UI线程 */
    void onSuccess(Response<T> response);

    /** 请求失败，响应错误，数据解析错误等，都会回调该方法，UI线程 */
    void onError(Response<T> response);

    /** 请求网络结束后，UI线程 */
    void onFinish();
}
