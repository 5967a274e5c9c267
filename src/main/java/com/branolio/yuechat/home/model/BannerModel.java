/*
 * Holds one carousel entry: a title, the id opened when the entry is tapped, and the cover image
 * URL, each read and written through a plain getter and setter with no checks.
 */
package com.branolio.yuechat.home.model;

public class BannerModel {

    /**
     * title
     */
    private String title;
    /**
     * 点击后跳转id
     */
    private String jump_id;
    /**
     * 轮播图封面图
     */
    private String cover_url;

    public String getCover_url() {
        return cover_url;
    }

    public String getJump_id() {
        return jump_id;
    }

    public String getTitle() {
        return title;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }

    public void setJump_id(String jump_id) {
        this.jump_id = jump_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
