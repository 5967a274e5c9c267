/*
 * Serializable container for one profile: follow status, base info, guardian summary, albums, gift
 * statistics and dynamics, each stored as given. Its fields and accessors match PersonInfoModel,
 * and only the Serializable marker differs. AnchorModel.initWitAnchorInfoModel reads the prices
 * and the IM id from it through getBaseInfo.
 */
package com.teldario.common.model.person;

import com.teldario.common.model.AlbumsModel;
import com.teldario.common.model.dynamic.PersonInfoDynamicModel;
import com.teldario.common.model.gift.PersonInfoGiftModel;
import com.teldario.common.model.guard.PersonInfoGuardianModel;

import java.io.Serializable;
import java.util.List;

/**
 * 功能描述：
 * 用户信息
 */

public class AnchorInfoModel implements Serializable {
    //关注状态
    private int focusStatus;
    //基本信息
    private PersonInfoBaseModel baseInfo;
    //守护
    private PersonInfoGuardianModel guardian;
    //收藏照片
    private List<AlbumsModel> albums;
    //送礼贡献值统计
    private PersonInfoGiftModel giftStatistical;
    //约会动态
    private PersonInfoDynamicModel dynamicList;

    public void setAlbums(List<AlbumsModel> albums) {
        this.albums = albums;
    }

    public List<AlbumsModel> getAlbums() {
        return albums;
    }

    public int getFocusStatus() {
        return focusStatus;
    }

    public void setFocusStatus(int focusStatus) {
        this.focusStatus = focusStatus;
    }

    /**
     * Never returns null: a missing baseInfo yields a new empty PersonInfoBaseModel, which is not
     * stored, so values set on that returned object are lost and the next call gives another fresh
     * one.
     */
    public PersonInfoBaseModel getBaseInfo() {

        if (baseInfo == null) {
            return new PersonInfoBaseModel();
        }
        return baseInfo;
    }

    public void setBaseInfo(PersonInfoBaseModel baseInfo) {
        this.baseInfo = baseInfo;
    }

    /**
     * Unlike getBaseInfo, this and the other object getters return null when unset.
     */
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
