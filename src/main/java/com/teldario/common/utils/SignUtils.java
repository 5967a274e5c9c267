package com.teldario.common.utils;

/**
 * 请求签名：参数串 "k=v&k=v" 的 MD5（大写）
 */
public class SignUtils {

    public static String sign(String source) {
        return Md5.digest(source).toUpperCase();
    }
}
