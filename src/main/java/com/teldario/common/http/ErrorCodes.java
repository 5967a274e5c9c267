/*
 * Integer response codes kept as public constants, each equal to the number in its name.
 */
package com.teldario.common.http;

/**
 * 响应错误码定义
 */
public class ErrorCodes {
    public final static int errorCode4010 = 4010;

    public final static int errorCode4009 = 4009;

    public final static int errorCode4026 = 4026;

    public final static int errorCode4115 = 4115;
}
