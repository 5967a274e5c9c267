package com.teldario.common.model.gift;

import java.io.Serializable;

/**
 * A gift of the gift panel. id "-1" marks the red-packet (tip) cell; candyCost is its price in 花豆;
 * svgaImage is the animation shown when it is sent, soundEffect a sound badge.
 */
public class GiftListModel implements Serializable {
    private String id;
    private String name;
    private String imageUrl;
    private int candyCost;
    private String svgaImage;
    private String soundEffect;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getCandyCost() {
        return candyCost;
    }

    public void setCandyCost(int candyCost) {
        this.candyCost = candyCost;
    }

    public String getSvgaImage() {
        return svgaImage;
    }

    public String getSoundEffect() {
        return soundEffect;
    }
}
