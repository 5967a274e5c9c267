/*
 * Hashes text to a hex string; a null argument is hashed as the four characters "null" because of
 * String.valueOf.
 */
package com.teldario.common.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5：UTF-8 字节的摘要，32 位小写十六进制
 */
public class Md5 {

    public static String digest(String text) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] bytes = md.digest(String.valueOf(text).getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // Masking with 0xff turns a signed byte into 0–255, so -1 becomes "ff" and 10
                // becomes "0a".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this only wraps an exception that is not
            // expected in practice.
            throw new IllegalStateException(e);
        }
    }
}
