package com.teldario.common.model;

/**
 * Posted after a gift with an animation is sent: which gift and the SVGA file to play.
 */
public class SvgaShowEvent {
    private String id;
    private String name;
    private String svgaUrl;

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

    public String getSvgaUrl() {
        return svgaUrl;
    }

    public void setSvgaUrl(String svgaUrl) {
        this.svgaUrl = svgaUrl;
    }
}
