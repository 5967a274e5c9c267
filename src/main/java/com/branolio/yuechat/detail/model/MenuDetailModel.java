/*
 * Holds one menu detail with its ingredient rows nested as DataBean items. Every value, numbers
 * and times included, is kept as a String, and the fields and accessors keep their underscored
 * names. The detail page reads the id, title, cover image, times, diner count, practice text and
 * material list.
 */
package com.branolio.yuechat.detail.model;

import java.util.List;

public class MenuDetailModel {
    /**
     * This id is also the key under which the detail page checks and records whether the menu is
     * saved.
     */
    private String id;
    private String title;
    private String cover_img;
    private String make_time;
    /**
     * Kept as a string, so the page appends its unit text itself instead of formatting a number.
     */
    private String prepare_time;
    private String diners_num;
    private String is_index;
    /**
     * Cooking method text, shown whole in a single TextView.
     */
    private String practice;
    private String created_at;
    private String category_id;
    private String view_num;
    private String like_num;
    /**
     * Ingredient rows, one adapter item per entry, in list order.
     */
    private List<DataBean> material;

    public String getView_num() {
        return view_num;
    }

    public String getLike_num() {
        return like_num;
    }

    public void setView_num(String view_num) {
        this.view_num = view_num;
    }

    public void setLike_num(String like_num) {
        this.like_num = like_num;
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

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public List<DataBean> getMaterial() {
        return material;
    }

    public void setMaterial(List<DataBean> material) {
        this.material = material;
    }

    /**
     * One ingredient row: a name and a value, both strings, which MenuDetailAdapter writes into
     * tv_name and tv_des.
     */
    public static class DataBean {
        private String material_item_name;
        private String material_item_value;

        public String getMaterial_item_name() {
            return material_item_name;
        }

        public void setMaterial_item_name(String material_item_name) {
            this.material_item_name = material_item_name;
        }

        public String getMaterial_item_value() {
            return material_item_value;
        }

        public void setMaterial_item_value(String material_item_value) {
            this.material_item_value = material_item_value;
        }
    }
}
