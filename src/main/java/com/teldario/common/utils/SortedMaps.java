/*
 * Returns a new empty TreeMap that iterates in the natural order of its String keys, e.g. "a"
 * before "b".
 */
package com.teldario.common.utils;

import java.util.TreeMap;

/**
 * 请求参数表：按 key 自然顺序排列（签名依赖参数顺序）
 */
public class SortedMaps {
    public static TreeMap<String, String> newSortedMap() {
        return new TreeMap<String, String>();
    }
}
