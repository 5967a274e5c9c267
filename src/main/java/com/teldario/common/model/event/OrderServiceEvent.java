package com.teldario.common.model.event;

/**
 * Posted by CheckOrderStatusService. status: 0 still checking, 1 paid, 2 service ended without payment.
 */
public class OrderServiceEvent {
    private int orderType;
    private int status;

    public OrderServiceEvent(int orderType, int status) {
        this.orderType = orderType;
        this.status = status;
    }

    public int getOrderType() {
        return orderType;
    }

    public int getStatus() {
        return status;
    }
}
