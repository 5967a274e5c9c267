/*
 * Holds one recipe search result as read from the search reply, with a getter and a setter for
 * each field. Every field is a String, counts and times included, and the field, getter and setter
 * names keep their snake case. The search adapter reads the cover image, title, practice, view
 * count and like count, and the search screen reads the id to open a recipe's detail page.
 */
package com.branolio.yuechat.search.model;

public class SearchMenuModel {
    /**
     * The value a tapped search row passes to IntentNavigator.openMenuDetail.
     */
    private String id;
    private String title;
    private String cover_img;
    private String make_time;
    private String prepare_time;
    private String diners_num;
    private String is_index;
    private String practice;
    private String category_id;
    /**
     * Both counts go straight into setText as text, so they are shown exactly as received, with no
     * number formatting.
     */
    private String like_num;
    private String view_num;

    public String getLike_num() {
        return like_num;
    }

    public String getView_num() {
        return view_num;
    }

    public void setLike_num(String like_num) {
        this.like_num = like_num;
    }

    public void setView_num(String view_num) {
        this.view_num = view_num;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover_img() {
        return cover_img;
    }

    public void setCover_img(String cover_img) {
        this.cover_img = cover_img;
    }

    public String getMake_time() {
        return make_time;
    }

    public void setMake_time(String make_time) {
        this.make_time = make_time;
    }

    public String getPrepare_time() {
        return prepare_time;
    }

    public void setPrepare_time(String prepare_time) {
        this.prepare_time = prepare_time;
    }

    public String getDiners_num() {
        return diners_num;
    }

    public void setDiners_num(String diners_num) {
        this.diners_num = diners_num;
    }

    public String getIs_index() {
        return is_index;
    }

    public void setIs_index(String is_index) {
        this.is_index = is_index;
    }

    public String getPractice() {
        return practice;
    }

    public void setPractice(String practice) {
        this.practice = practice;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }
}
