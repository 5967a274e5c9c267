/*
 * OkGo converter that parses a response body into T with Gson or org.json. The target comes from a
 * constructor Type or Class. Generic types are sent to convertParameterized, plain classes to
 * convertClass, and anything else to convertType. For BaseResponse types, the server's code is
 * checked: a non-success code becomes an IllegalStateException rather than a returned value.
 */
package com.teldario.common.http.callback;

import com.google.gson.stream.JsonReader;
import com.lzy.okgo.convert.Converter;
import com.teldario.common.http.model.BaseResponse;
import com.teldario.common.http.model.SimpleResponse;
import com.teldario.common.utils.GsonUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * JSON 数据解析
 */
public class JsonConverter<T> implements Converter<T> {
    private Type type;
    private Class<T> clazz;

    public JsonConverter() {
    }

    public JsonConverter(Type type) {
        this.type = type;
    }

    public JsonConverter(Class<T> clazz) {
        this.clazz = clazz;
    }

    /**
     * Dispatches on the type passed in. For example, BaseResponse<User> is a ParameterizedType and
     * goes to convertParameterized, while User.class goes to convertClass.
     */
    @Override
    public T convertResponse(Response response) throws Throwable {
        // 第一步判断类型
        if (type == null) {
            if (clazz == null) {
                // 如果没有通过构造函数传进来，就自动解析父类泛型的真实类型
                Type genType = getClass().getGenericSuperclass();
                type = ((ParameterizedType) genType).getActualTypeArguments()[0];
            } else {
                return convertClass(response, clazz);
            }
        }

        // 第二步，按带泛型的类型、Class 和其他类型分别解析
        if (type instanceof ParameterizedType) {
            return convertParameterized(response, (ParameterizedType) type);
        } else if (type instanceof Class) {
            return convertClass(response, (Class<?>) type);
        } else {
            return convertType(response, type);
        }
    }

    /**
     * String, JSONObject and JSONArray read the whole body as text; any other class is streamed
     * through Gson and the response is then closed.
     */
    private T convertClass(Response response, Class<?> rawType) throws Exception {
        if (rawType == null) {
            return null;
        }
        // A missing body yields null rather than an exception, so callers can receive a null T.
        ResponseBody body = response.body();
        if (body == null) {
            return null;
        }
        JsonReader jsonReader = new JsonReader(body.charStream());
        if (rawType == String.class) {
            return (T) body.string();
        } else if (rawType == JSONObject.class) {
            return (T) new JSONObject(body.string());
        } else if (rawType == JSONArray.class) {
            return (T) new JSONArray(body.string());
        } else {
            T data = GsonUtils.fromJson(jsonReader, rawType);
            response.close();
            return data;
        }
    }

    /**
     * 无嵌套的解析，例如 BaseResponse，没有任何泛型的包裹
     *
     * @param response 返回内容
     * @param type     返回的数据类型
     * @return 解析出的实体
     * @throws Exception
     */
    private T convertType(Response response, Type type) throws Exception {
        if (type == null) {
            return null;
        }
        ResponseBody body = response.body();
        if (body == null) {
            return null;
        }
        JsonReader jsonReader = new JsonReader(body.charStream());
        T data = GsonUtils.fromJson(jsonReader, type);
        response.close();
        return data;
    }

    /**
     * 带一层泛型的解析，这类数据是用户使用基类的格式，例如 BaseResponse<T>
     *
     * @param response      返回内容
     * @param parameterized 带泛型的数据类型
     * @return 解析出的实体
     */
    private T convertParameterized(Response response, ParameterizedType parameterized) throws Exception {
        if (parameterized == null) {
            return null;
        }

        ResponseBody body = response.body();
        if (body == null) {
            return null;
        }
        JsonReader jsonReader = new JsonReader(body.charStream());
        Type rawType = parameterized.getRawType();
        Type typeArgument = parameterized.getActualTypeArguments()[0];
        // Only the raw type and the first type argument are examined. Any generic type other than
        // BaseResponse, such as List<User>, is parsed as-is with no code check.
        if (rawType != BaseResponse.class) {
            T data = GsonUtils.fromJson(jsonReader, parameterized);
            response.close();
            return data;
        } else {
            // BaseResponse<Void> has no data node, so the body is read as SimpleResponse and
            // converted by that class instead.
            if (typeArgument == Void.class) {
                SimpleResponse simpleBaseResponse = GsonUtils.fromJson(jsonReader, SimpleResponse.class);
                response.close();
                return (T) simpleBaseResponse.toLzyResponse();
            } else {
                // 有数据节点的解析，例如 BaseResponse<T>
                BaseResponse baseResponse = GsonUtils.fromJson(jsonReader, parameterized);
                response.close();
                // The connection is already closed at this point, so the checks below work only on
                // the parsed object.
                int code = baseResponse.code;
                // 0 表示成功
                if (code == 0) {
                    // 返回正常的结果
                    return (T) baseResponse;
                } else if (code == 104) {
                    // Codes 104 and 105 get fixed messages. These exceptions leave
                    // convertResponse, and OkGo reports them through the callback's onError.
                    throw new IllegalStateException("用户授权信息无效");
                } else if (code == 105) {
                    throw new IllegalStateException("用户收取信息已过期");
                } else {
                    // 直接将服务端的错误抛出
                    throw new IllegalStateException("" + code + "" + baseResponse.msg);
                }
            }
        }
    }
}
