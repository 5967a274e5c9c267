package com.branolio.yuechat.common.model;

/**
 * One saved recipe as SaveManager keeps it on the device; menuid opens the detail screen, the
 * other fields fill a row of the favourites list.
 */
public class SaveModel {
    private String menuid;
    private boolean save;
    private String cover_img;
    private String title;
    private String practice;
    private String view_num;
    private String like_num;

    public SaveModel(String menuid, boolean save, String cover_img, String title, String practice,
                     String view_num, String like_num) {
        this.menuid = menuid;
        this.save = save;
        this.cover_img = cover_img;
        this.title = title;
        this.practice = practice;
        this.view_num = view_num;
        this.like_num = like_num;
    }

    public String getMenuid() {
        return menuid;
    }

    public boolean isSave() {
        return save;
    }

    public String getCover_img() {
        return cover_img;
    }

    public String getTitle() {
        return title;
    }

    public String getPractice() {
        return practice;
    }

    public String getView_num() {
        return view_num;
    }

    public String getLike_num() {
        return like_num;
    }
}
