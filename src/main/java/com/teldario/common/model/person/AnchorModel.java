/*
 * Carries an anchor's profile, prices, level decorations and albums as mutable fields, and offers
 * two static entry points. loadData builds sorted query parameters from the anchor and customer IM
 * ids, signs them through HttpManager, and sends an asynchronous GET whose parsed LzyResponse
 * reaches the given callback. initWitAnchorInfoModel builds a partial instance from an
 * AnchorInfoModel, copying only the IM id and the two call prices.
 */
package com.teldario.common.model.person;

import com.lzy.okgo.OkGo;
import com.teldario.common.http.ApiUrls;
import com.teldario.common.http.HttpManager;
import com.teldario.common.http.callback.JsonCallback;
import com.teldario.common.http.model.LzyResponse;
import com.teldario.common.model.AlbumsModel;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class AnchorModel {

    private String id;
    private String onlineStatus;
    private String nickname;
    private String motto;
    private String imageUrl;
    /**
     * All prices are kept as strings exactly as set; nothing here parses or validates them.
     */
    private String videoChatPrice;
    private String voiceChatPrice;
    private String imId;
    private String textChatPrice;
    private String accountId;
    private String authStatus;
    private String age;
    /**
     * focusStatus is the one int field here, so it reads 0 rather than null when never set.
     */
    private int focusStatus;
    private String city;
    private String address;
    private String offlineTime;
    //等级
    private String level;
    private String headFrame;
    private String honoraryTitle;
    //座驾
    private String car;
    //专属称号
    private String honoraryTitleImage;

    /**
     * anchorAccountId, accountId and id are separate fields; no code here keeps any of them in
     * step with another.
     */
    private String anchorAccountId;


    private List<AlbumsModel> albums;

    /**
     * 按主播IM与自己IM请求主播信息
     *
     * @param anchorId       主播IM
     * @param customerImId 自己IM
     * @param callback       请求回调
     */
    public static void loadData(Object tag, String anchorId, String customerImId, JsonCallback<LzyResponse<AnchorModel>> callback) {
        // TreeMap keeps the keys sorted, so anchor_im_id precedes customer_im_id in the map handed
        // to signParams, whatever the order of the put calls.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("anchor_im_id", anchorId);
        params.put("customer_im_id", customerImId);
        // The request carries the map returned by signParams, not the raw TreeMap.
        Map<String, String> signedParams = HttpManager.getInstance().signParams(params);
        com.lzy.okgo.request.GetRequest<LzyResponse<AnchorModel>> request = OkGo.<LzyResponse<AnchorModel>>get(ApiUrls.create().anchorInfoForChatUrl())
                .params(signedParams);
        // The tag lets the caller cancel this request, together with any others sharing that tag,
        // through OkGo's cancel-by-tag calls.
        request.tag(tag);
        // execute with a callback runs asynchronously: loadData returns at once, and success or
        // failure is reported only through the callback.
        request.execute(callback);
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getAge() {
        return age;
    }

    /**
     * The list is stored by reference, so later changes the caller makes to it show through
     * getAlbums.
     */
    public void setAlbums(List<AlbumsModel> albums) {
        this.albums = albums;
    }

    public List<AlbumsModel> getAlbums() {
        return albums;
    }

    public String getHonoraryTitleImage() {
        return honoraryTitleImage;
    }

    public void setHonoraryTitleImage(String honoraryTitleImage) {
        this.honoraryTitleImage = honoraryTitleImage;
    }

    public void setCar(String car) {
        this.car = car;
    }

    public String getCar() {
        return car;
    }

    public String getHonoraryTitle() {
        return honoraryTitle;
    }

    public void setHonoraryTitle(String honoraryTitle) {
        this.honoraryTitle = honoraryTitle;
    }

    public String getHeadFrame() {
        return headFrame;
    }

    public void setHeadFrame(String headFrame) {
        this.headFrame = headFrame;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public String getOfflineTime() {
        return offlineTime;
    }

    public void setOfflineTime(String offlineTime) {
        this.offlineTime = offlineTime;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getLevel() {
        return level;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }

    public String getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(String authStatus) {
        this.authStatus = authStatus;
    }

    public void setFocusStatus(int focusStatus) {
        this.focusStatus = focusStatus;
    }

    public int getFocusStatus() {
        return focusStatus;
    }

    public String getImId() {
        return imId;
    }

    public void setImId(String imId) {
        this.imId = imId;
    }

    public String getVoiceChatPrice() {
        return voiceChatPrice;
    }

    public void setVoiceChatPrice(String voiceChatPrice) {
        this.voiceChatPrice = voiceChatPrice;
    }

    public String getTextChatPrice() {
        return textChatPrice;
    }

    public void setTextChatPrice(String textChatPrice) {
        this.textChatPrice = textChatPrice;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getMotto() {
        return motto;
    }

    public void setMotto(String motto) {
        this.motto = motto;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getOnlineStatus() {
        return onlineStatus;
    }

    public void setOnlineStatus(String onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public String getVideoChatPrice() {
        return videoChatPrice;
    }

    public void setVideoChatPrice(String videoChatPrice) {
        this.videoChatPrice = videoChatPrice;
    }

    public String getAnchorAccountId() {
        return anchorAccountId;
    }

    public void setAnchorAccountId(String anchorAccountId) {
        this.anchorAccountId = anchorAccountId;
    }

    /**
     * Builds a partial AnchorModel in which only imId, videoChatPrice and voiceChatPrice are
     * filled; every other field stays null and focusStatus stays 0. anchorInfoModel must be
     * non-null, or the first call throws a NullPointerException.
     */
    public static AnchorModel initWitAnchorInfoModel(AnchorInfoModel anchorInfoModel) {
        AnchorModel anchorModel = new AnchorModel();
        // getBaseInfo never returns null, so a profile without base info still yields a model,
        // holding whatever a fresh PersonInfoBaseModel's getters return.
        anchorModel.setImId(anchorInfoModel.getBaseInfo().getImId());
        anchorModel.setVideoChatPrice(anchorInfoModel.getBaseInfo().getVideoChatPrice());
        anchorModel.setVoiceChatPrice(anchorInfoModel.getBaseInfo().getVoiceChatPrice());
        return anchorModel;
    }
}
