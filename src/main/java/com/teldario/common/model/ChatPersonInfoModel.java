/*
 * Pairs the two sides of a chat, an AnchorModel and a UserConsumerModel, in one object; either
 * reference stays null until its setter is called, and nothing checks that both are present.
 */
package com.teldario.common.model;

import com.teldario.common.model.person.AnchorModel;

public class ChatPersonInfoModel {

    private AnchorModel anchorInfo;
    private UserConsumerModel customerInfo;

    public void setAnchorInfo(AnchorModel anchorInfo) {
        this.anchorInfo = anchorInfo;
    }

    public void setCustomerInfo(UserConsumerModel customerInfo) {
        this.customerInfo = customerInfo;
    }

    public AnchorModel getAnchorInfo() {
        return anchorInfo;
    }

    public UserConsumerModel getCustomerInfo() {
        return customerInfo;
    }

}
