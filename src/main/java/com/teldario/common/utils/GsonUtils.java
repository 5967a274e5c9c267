/*
 * Converts objects to and from JSON with one shared Gson instance. SaveManager reads its
 * saved-recipe list through the Type overload and turns the null it gets for absent or broken text
 * into an empty list.
 */
package com.teldario.common.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.stream.JsonReader;

import java.lang.reflect.Type;

/**
 * 共用一个 Gson 实例。字符串版本：null、空串或不是合法 JSON 时返回 null；
 * JsonReader 版本（网络响应解析）把解析异常抛给调用者，由请求回调 onError 处理。
 */
public class GsonUtils {
    /**
     * Gson instances are thread-safe, so one instance can serve every caller.
     */
    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> cls) {
        if (TextUtils.isEmpty(json)) return null;
        try {
            return GSON.fromJson(json, cls);
        } catch (JsonParseException e) {
            LogUtils.warn("GsonUtils.fromJson: " + e.getMessage());
            return null;
        }
    }

    /**
     * A Type can carry generic arguments that a Class cannot, such as the TypeToken for
     * ArrayList<SaveModel> that SaveManager passes.
     */
    public static <T> T fromJson(String json, Type type) {
        if (TextUtils.isEmpty(json)) return null;
        try {
            return GSON.fromJson(json, type);
        } catch (JsonParseException e) {
            LogUtils.warn("GsonUtils.fromJson: " + e.getMessage());
            return null;
        }
    }

    public static <T> T fromJson(JsonReader reader, Type type) {
        return GSON.fromJson(reader, type);
    }
}
