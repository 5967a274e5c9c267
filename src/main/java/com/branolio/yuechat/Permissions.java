/*
 * Holds the custom receive-message permission string in the nested ReceiveMsgPermission class.
 */
package com.branolio.yuechat;

public final class Permissions {


    public final static class ReceiveMsgPermission{
        public static final String RECEIVE_MSG_PERMISSION = "com.wanzhanyun.mufengcook.permission.RECEIVE_MSG";
    }
}
