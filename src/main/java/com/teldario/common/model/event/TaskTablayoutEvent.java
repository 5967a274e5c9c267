/*
 * Carries a toReceive flag and a type string. A new instance has toReceive false and type null
 * until the setters run.
 */
package com.teldario.common.model.event;

public class TaskTablayoutEvent {
    private boolean toReceive;
    private String type;

    public boolean isToReceive() {
        return toReceive;
    }

    public void setToReceive(boolean toReceive) {
        this.toReceive = toReceive;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
