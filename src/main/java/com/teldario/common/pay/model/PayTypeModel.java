package com.teldario.common.pay.model;

import com.teldario.common.model.enums.V4PayTypeNameEnum;

/**
 * A pay type offered by the server: payType 1 Alipay, 2 WeChat; status "1" shows its row; typeName is the pay_type code sent with the pre-order ("alipay", "wxpay_sdk", "appletspay").
 */
public class PayTypeModel {
    private int payType;
    private String status;
    private String typeName;

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    /**
     * Alipay, shown: used where no pay-type list is asked for (first recharge).
     */
    public static PayTypeModel getAlipayModel() {
        PayTypeModel model = new PayTypeModel();
        model.setPayType(1);
        model.setStatus("1");
        model.setTypeName(V4PayTypeNameEnum.ALIPAY_SDK.getCode());
        return model;
    }
}
