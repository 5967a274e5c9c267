/*
 * One short-video list item with its publisher. The publisher's focusStatus records whether the
 * current user follows them, and it can be changed in place through setFocusStatus after a follow
 * or unfollow. Both classes are plain holders, and unset fields read as null.
 */
package com.branolio.yuechat.video.model;

/**
 * 短视频列表项（带发布者信息，用于关注/取消关注）
 */
public class ShortVideoListModel {

    private String id;

    private String title;

    private String cover_url;

    private String video_url;

    /**
     * Null until set or filled in, so callers reading the publisher must expect null.
     */
    private AccountInfo accountInfo;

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

    public AccountInfo getAccountInfo() {
        return accountInfo;
    }

    public void setAccountInfo(AccountInfo accountInfo) {
        this.accountInfo = accountInfo;
    }

    /**
     * 发布者
     */
    public static class AccountInfo {

        private String accountId;

        /**
         * 当前用户是否已关注
         */
        private boolean focusStatus;

        public String getAccountId() {
            return accountId;
        }

        public void setAccountId(String accountId) {
            this.accountId = accountId;
        }

        public boolean isFocusStatus() {
            return focusStatus;
        }

        /**
         * Changes only this in-memory copy; nothing here sends the change to the server.
         */
        public void setFocusStatus(boolean focusStatus) {
            this.focusStatus = focusStatus;
        }
    }
}
