// Stand-in for GSYVideoPlayer's GSYModel (com.shuyu.gsyvideoplayer.model), not served by Maven Central:
// the play request handed to IPlayerInitSuccessListener.
package com.shuyu.gsyvideoplayer.model;

import java.util.Map;

public class GSYModel {

    private final String url;
    private final Map<String, String> mapHeadData;
    private final boolean looping;

    public GSYModel(String url, Map<String, String> mapHeadData, boolean looping) {
        this.url = url;
        this.mapHeadData = mapHeadData;
        this.looping = looping;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, String> getMapHeadData() {
        return mapHeadData;
    }

    public boolean isLooping() {
        return looping;
    }
}
