/*
 * Wraps a single PersonInfoModel as customerInfo through a plain getter and setter; it stays null
 * until set.
 */
package com.teldario.common.model.user;

import com.teldario.common.model.person.PersonInfoModel;

public class PersonUserDataModel {

    private PersonInfoModel customerInfo;


    public void setCustomerInfo(PersonInfoModel customerInfo) {
        this.customerInfo = customerInfo;
    }

    public PersonInfoModel getCustomerInfo() {
        return customerInfo;
    }
}
