/*
 * Holds one banner entry with a title, an image URL and a target web URL, plus a nested list of
 * entries of the same type, so one object can carry either a single banner or a whole group.
 */
package com.teldario.common.model.rank;

import java.util.List;

public class CumulativeBannerModel {
    private String title;
    private String bannerUrl;
    private String webUrl;
    private List<CumulativeBannerModel> banner;

    public void setTitle(String value) {
        this.title = value;
    }

    public String getTitle() {
        return this.title;
    }

    public void setBannerUrl(String value) {
        this.bannerUrl = value;
    }

    public void setWebUrl(String value) {
        this.webUrl = value;
    }

    public String getBannerUrl() {
        return this.bannerUrl;
    }

    public String getWebUrl() {
        return this.webUrl;
    }

    public void setBanner(List<CumulativeBannerModel> banner) {
        this.banner = banner;
    }

    public List<CumulativeBannerModel> getBanner() {
        return banner;
    }
}
