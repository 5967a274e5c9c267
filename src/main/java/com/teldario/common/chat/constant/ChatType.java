/*
 * Two integer constants naming chat room types, values 1 and 2.
 */
package com.teldario.common.chat.constant;

/**
 * 聊天室类型
 */

public class ChatType {

    public static final int TYPE_ONE = 1;

    public static final int TYPE_TWO = 2;
}
