/*
 * Collects a person's profile data into one Serializable object: follow status, base info,
 * dynamics, gift statistics, albums and guardian, each held by its own model type. It only stores
 * what a setter or a JSON parser gives it and has no logic of its own.
 */
package com.teldario.common.model;

import com.teldario.common.model.dynamic.PersonInfoDynamicModel;
import com.teldario.common.model.gift.PersonInfoGiftModel;
import com.teldario.common.model.guard.PersonInfoGuardianModel;
import com.teldario.common.model.person.PersonInfoBaseModel;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings("unused")
public class UserInfoModel implements Serializable {

    /**
     * Int that defaults to 0 when it has not been set.
     */
    private int focusStatus;
    private PersonInfoBaseModel baseInfo;
    private PersonInfoDynamicModel dynamicList;
    private PersonInfoGiftModel giftStatistical;
    /**
     * Null, not empty, until it is set; getAlbums returns the stored list itself, not a copy.
     */
    private List<AlbumsModel> albums;
    private PersonInfoGuardianModel guardian;

    public List<AlbumsModel> getAlbums() {
        return albums;
    }

    public void setAlbums(List<AlbumsModel> albums) {
        this.albums = albums;
    }

    public int getFocusStatus() {
        return focusStatus;
    }

    public void setFocusStatus(int focusStatus) {
        this.focusStatus = focusStatus;
    }

    public PersonInfoBaseModel getBaseInfo() {
        return baseInfo;
    }

    public void setBaseInfo(PersonInfoBaseModel baseInfo) {
        this.baseInfo = baseInfo;
    }

    public PersonInfoGuardianModel getGuardian() {
        return guardian;
    }

    public void setGuardian(PersonInfoGuardianModel guardian) {
        this.guardian = guardian;
    }

    public PersonInfoGiftModel getGiftStatistical() {
        return giftStatistical;
    }

    public void setGiftStatistical(PersonInfoGiftModel giftStatistical) {
        this.giftStatistical = giftStatistical;
    }

    public void setDynamicList(PersonInfoDynamicModel dynamicList) {
        this.dynamicList = dynamicList;
    }

    public PersonInfoDynamicModel getDynamicList() {
        return dynamicList;
    }
}
