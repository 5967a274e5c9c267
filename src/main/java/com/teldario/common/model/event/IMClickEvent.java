package com.teldario.common.model.event;

import java.io.Serializable;

/**
 * setType writes to state, so getState returns the value given to setType.
 */
public class IMClickEvent implements Serializable {
    int state;

    public void setType(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
