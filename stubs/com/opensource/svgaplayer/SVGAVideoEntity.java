// Stand-in for SVGAPlayer (com.opensource.svgaplayer), not served by Maven Central: an animation renderer,
// the "parsed" animation only names the asset it came from.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {

    private final String source;

    public SVGAVideoEntity(String source) {
        this.source = source;
    }

    /** Stand-in: the asset name the entity was made from. */
    public String getSource() {
        return source;
    }
}
