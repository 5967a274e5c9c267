package com.teldario.common.model;

/**
 * Posted after a gift with an animation is sent: which gift and the SVGA file to play.
 */
public class SvagShowEvent {
    private String id;
    private String name;
    private String svagUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSvagUrl() {
        return svagUrl;
    }

    public void setSvagUrl(String svagUrl) {
        this.svagUrl = svagUrl;
    }
}
