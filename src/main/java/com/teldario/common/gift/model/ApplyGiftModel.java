package com.teldario.common.gift.model;

/**
 * Reply to a gift application in chat; no field is read.
 */
public class ApplyGiftModel {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
