package com.branolio.yuechat.home.model;

/**
 * One recipe cell of the home, famous-dish and category grids: id opens the detail screen, title
 * and cover_img are shown.
 */
public class HomeModel {
    private String id;
    private String title;
    private String cover_img;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCover_img() {
        return cover_img;
    }
}
