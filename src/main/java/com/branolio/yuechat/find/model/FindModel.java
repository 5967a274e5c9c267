/*
 * One food lesson as the app receives it. It has no setters or constructor, so its values are set
 * from outside, for example by JSON deserialization. Counts are kept as strings, and a missing
 * field reads as null.
 */
package com.branolio.yuechat.find.model;

/**
 * 一节美食课程（发现页的列表项，也是短视频页的一页）
 */
public class FindModel {

    /**
     * 课程id
     */
    private String id;

    /**
     * 标题
     */
    private String title;

    /**
     * 封面图
     */
    private String cover_url;

    /**
     * 视频地址
     */
    private String video_url;

    /**
     * 学习人数
     */
    private String like_num;

    /**
     * 评论数
     */
    private String comment_num;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCover_url() {
        return cover_url;
    }

    public String getVideo_url() {
        return video_url;
    }

    public String getLike_num() {
        return like_num;
    }

    public String getComment_num() {
        return comment_num;
    }
}
