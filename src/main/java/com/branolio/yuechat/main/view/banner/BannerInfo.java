/*
 * Data holder for a banner's title, link and subtitle strings, each with a getter and setter. All
 * three are null until set.
 */
package com.branolio.yuechat.main.view.banner;

public class BannerInfo {

    private String title;

    private String link;

    private String subtitle;


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }


    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }


}
