package com.teldario.common.pay.model;

/**
 * One recharge option of the pay list; no field is read.
 */
public class PayListModel {
    private String id;
    private String title;
    private String price;
}
