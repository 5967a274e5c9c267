/*
 * Plain mutable bean holding an image URL and a nickname; both stay null until set, and nothing
 * checks them.
 */
package com.teldario.common.model;

import java.io.Serializable;

/**
 * One entry of today's recommended people on the home data.
 */
public class RecommendPersonModel implements Serializable {
    private String imageUrl;
    private String nickname;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
