/*
 * Carries a dynamic's name and id as two separate strings. Both stay null until their setters run,
 * and nothing checks that they match.
 */
package com.teldario.common.model.event;

public class CustomDynamicEvent {
    private String dynamic_name;
    private String dynamic_id;

    public String getDynamic_name() {
        return dynamic_name;
    }

    public void setDynamic_name(String dynamic_name) {
        this.dynamic_name = dynamic_name;
    }

    public String getDynamic_id() {
        return dynamic_id;
    }

    public void setDynamic_id(String dynamic_id) {
        this.dynamic_id = dynamic_id;
    }

}
