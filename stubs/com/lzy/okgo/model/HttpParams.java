// Stand-in for OkGo 3 (com.lzy.okgo), not served by Maven Central: request parameters (key -> values,
// kept in insertion order).
package com.lzy.okgo.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Only string parameters are kept here; OkGo's HttpParams also holds file parameters and takes
 * numbers and booleans.
 */
public class HttpParams implements Serializable {
    private static final long serialVersionUID = 7369819159227055048L;

    /** 普通的键值对参数 */
    public LinkedHashMap<String, List<String>> urlParamsMap;

    public HttpParams() {
        urlParamsMap = new LinkedHashMap<>();
    }

    public void put(Map<String, String> params, boolean... isReplace) {
        if (params == null || params.isEmpty()) return;
        for (Map.Entry<String, String> entry : params.entrySet()) {
            put(entry.getKey(), entry.getValue(), isReplace);
        }
    }

    /** isReplace 缺省为 true：同名参数覆盖；false 时追加 */
    public void put(String key, String value, boolean... isReplace) {
        if (key == null || value == null) return;
        boolean replace = isReplace == null || isReplace.length == 0 || isReplace[0];
        List<String> values = urlParamsMap.get(key);
        if (values == null) {
            values = new ArrayList<>();
            urlParamsMap.put(key, values);
        }
        if (replace) values.clear();
        values.add(value);
    }
}
