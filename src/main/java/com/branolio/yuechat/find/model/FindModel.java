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

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover_url() {
        return cover_url;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getLike_num() {
        return like_num;
    }

    public void setLike_num(String like_num) {
        this.like_num = like_num;
    }

    public String getComment_num() {
        return comment_num;
    }

    public void setComment_num(String comment_num) {
        this.comment_num = comment_num;
    }
}
