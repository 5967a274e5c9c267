/*
 * Base OkGo callback that turns a response body into T through JsonConverter. The target type is
 * chosen in this order: a Type passed to the constructor, then a Class, then the actual type
 * argument of the subclass's generic superclass. After parsing, the result is serialized back to
 * JSON and handed to ResponseLogger.handleVerifyResponse, which may post an event. The request
 * seen in onStart is kept so that onError can log its URL and parameters.
 */
package com.teldario.common.http.callback;

import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.base.Request;
import com.teldario.common.log.LoganLogger;
import com.teldario.common.utils.GsonUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * JSON 解析，此解析已增加通用错误处理和日志打印
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {
    /**
     * Set in onStart and read in onError, so subclasses overriding onStart must call super to keep
     * error logs complete.
     */
    private Request mRequest;
    private Type type;
    private Class<T> clazz;

    public JsonCallback() {
    }

    public JsonCallback(Type type) {
        this.type = type;
    }

    public JsonCallback(Class<T> clazz) {
        this.clazz = clazz;
    }

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        super.onStart(request);
        mRequest = request;
    }

    @Override
    public T convertResponse(Response response) throws Throwable {
        // 1、自动解析判断：当没有传入 Type 和 Clazz 时，以泛型的真实类型解析
        // 2、传入了 Class 对象，则以该 Class 对象进行解析
        if (type == null) {
            if (clazz == null) {
                // 如果没有通过构造函数传进来，就自动解析父类泛型的真实类型
                Type genType = getClass().getGenericSuperclass();
                // Needs getClass() to extend a parameterized type. For example, new
                // DialogCallback<Foo>(activity){} resolves to Foo. The result is stored in type,
                // so later responses skip this reflection.
                type = ((ParameterizedType) genType).getActualTypeArguments()[0];
            } else {
                // The Class path is not cached and builds a new converter for each response.
                JsonConverter<T> converter = new JsonConverter<>(clazz);
                T convertResponse = converter.convertResponse(response);
                ResponseLogger.handleVerifyResponse(GsonUtils.toJson(convertResponse));
                return convertResponse;
            }
        }

        JsonConverter<T> converter = new JsonConverter<>(type);
        T convertResponse = converter.convertResponse(response);
        // The parsed object is serialized again so the check for a verification code works on
        // whatever fields T carries. A T with no code field never triggers the event.
        ResponseLogger.handleVerifyResponse(GsonUtils.toJson(convertResponse));
        return convertResponse;
    }

    @Override
    public void onError(com.lzy.okgo.model.Response<T> response) {
        super.onError(response);
        response.code();
        LoganLogger.logWithCaller(ResponseLogger.buildLog(mRequest, response).toString());
    }
}
