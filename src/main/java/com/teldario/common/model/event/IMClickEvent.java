package com.teldario.common.model.event;

import java.io.Serializable;

/**
 * Carries one int state, set with setState and read with getState.
 */
public class IMClickEvent implements Serializable {
    int state;

    public void setState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
