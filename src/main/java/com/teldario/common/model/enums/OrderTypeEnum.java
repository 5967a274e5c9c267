package com.teldario.common.model.enums;

/**
 * What an order buys. The int type travels in the order-status service's Intent and comes back in
 * OrderServiceEvent.
 */
public enum OrderTypeEnum {
    TYPE_DIAMOND(1),
    TYPE_VIP(2),
    TYPE_SVIP(3),
    TYPE_FIRST_RECARGE(4);

    private final int type;

    OrderTypeEnum(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
