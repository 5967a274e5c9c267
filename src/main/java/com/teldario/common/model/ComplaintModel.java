/*
 * Mirrors a reply made of a code, a message and an empty DataBean payload, and exposes no
 * accessors.
 */
package com.teldario.common.model;

public class ComplaintModel {

    int code;
    String msg;
    private DataBean data;


    public static class DataBean {
    }
}
