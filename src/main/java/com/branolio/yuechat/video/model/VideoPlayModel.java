/*
 * Playback details for one lesson video: id, title, cover image and video address. It is a plain
 * holder with a getter and setter per field, and unset fields read as null.
 */
package com.branolio.yuechat.video.model;

/**
 * 单个课程视频的播放信息
 */
public class VideoPlayModel {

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
}
