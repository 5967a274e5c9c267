package com.branolio.yuechat.home.model;

/**
 * One recipe category behind a button of the home banner header: title names it, id is the
 * category id of the list request.
 */
public class TabBarModel {
    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
