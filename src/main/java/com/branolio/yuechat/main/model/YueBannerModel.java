/*
 * One home-page banner: the image to show, its title and the address opened on tap. It is a plain
 * holder with a getter and setter for each field, and unset fields read as null.
 */
package com.branolio.yuechat.main.model;

/**
 * 首页轮播图
 */
public class YueBannerModel {

    /**
     * 轮播图地址
     */
    private String bannerUrl;

    /**
     * 标题
     */
    private String title;

    /**
     * 点击跳转地址
     */
    private String link;

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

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
}
