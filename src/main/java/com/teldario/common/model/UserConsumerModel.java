/*
 * Holds one user's profile and chat-related fields as parsed from JSON, and has a static loader
 * that asks the server about an account by its IM id. loadData puts the id in a sorted map, passes
 * the map through HttpManager.signParams, and sends the signed map as a GET. The reply is typed as
 * LzyResponse<AccountInfoModel>, not as this class, and goes to the caller's callback. All other
 * members are unchecked getters and setters.
 */
package com.teldario.common.model;

import com.lzy.okgo.OkGo;
import com.teldario.common.http.ApiUrls;
import com.teldario.common.http.HttpManager;
import com.teldario.common.http.callback.JsonCallback;
import com.teldario.common.http.model.LzyResponse;

import java.util.Map;
import java.util.TreeMap;

@SuppressWarnings("unused")
public class UserConsumerModel {

    /**
     * Boxed Boolean, unlike the int fields, so it reads as null when the key is absent. Unboxing
     * it into a primitive boolean without a null check would throw.
     */
    private Boolean greetingState;
    /**
     * Age is kept as a String, so callers parse it themselves if they need a number.
     */
    private String age;
    private String nickname;
    private String imId;
    /**
     * The field is named isRecommend, but its accessors are getRecommend and setRecommend.
     */
    private Boolean isRecommend;
    private String gender;
    private String id;
    private String accountId;
    private String imageUrl;
    /**
     * Int fields such as this one and the freeChat ones read 0 when the key is absent, which
     * cannot be told apart from a real 0.
     */
    private int focusStatus;
    private String honoraryTitle;
    private String headFrame;
    private String offlineTime;
    private String onlineStatus;
    private String address;
    private int freeChatTime;
    private String car;
    private String motto;
    private int freeChat;
    private String honoraryTitleImage;
    private int freeChatChance;
    private String candyAmount;


    /**
     * Asynchronous: returns at once and reports only through jsonCallback. The tag lets OkGo
     * cancel this request together with others that share the same tag.
     */
    public static void loadData(String accountImId, Object tag, JsonCallback<LzyResponse<AccountInfoModel>> jsonCallback) {
        TreeMap<String, String> params = new TreeMap<String, String>();
        // The caller's accountImId is sent under the key anchor_im_id.
        params.put("anchor_im_id", accountImId);
        // signParams receives the sorted map and returns the map that is actually sent; the
        // unsigned map is not used after this.
        Map<String, String> signedParams = HttpManager.getInstance().signParams(params);

        // The explicit type argument must match the callback's type LzyResponse<AccountInfoModel>,
        // so both have to change together if the reply type changes.
        OkGo.<LzyResponse<AccountInfoModel>>get(ApiUrls.create().anchorInfoForChatUrl())
                .params(signedParams)
                .tag(tag)
                .execute(jsonCallback);
    }

    public int getFreeChatChance() {
        return freeChatChance;
    }

    public void setFreeChatChance(int freeChatChance) {
        this.freeChatChance = freeChatChance;
    }

    public void setHonoraryTitleImage(String url) {
        this.honoraryTitleImage = url;
    }

    public String getHonoraryTitleImage() {
        return honoraryTitleImage;
    }

    public void setCar(String car) {
        this.car = car;
    }

    public String getCar() {
        return this.car;
    }

    public void setMotto(String motto) {
        this.motto = motto;
    }

    public String getMotto() {
        return motto;
    }

    public void setFreeChat(int freeChat) {
        this.freeChat = freeChat;
    }

    public int getFreeChat() {
        return freeChat;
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

    public void setOnlineStatus(String onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public String getOnlineStatus() {
        return onlineStatus;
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

    public void setFreeChatTime(int freeChatTime) {
        this.freeChatTime = freeChatTime;
    }

    public int getFreeChatTime() {
        return freeChatTime;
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

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getImId() {
        return imId;
    }

    public void setImId(String imId) {
        this.imId = imId;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public Boolean getGreetingState() {
        return greetingState;
    }

    public void setGreetingState(Boolean greetingState) {
        this.greetingState = greetingState;
    }

    public Boolean getRecommend() {
        return isRecommend;
    }

    public void setRecommend(Boolean recommend) {
        isRecommend = recommend;
    }

    public void setFocusStatus(int focusStatus) {
        this.focusStatus = focusStatus;
    }

    public int getFocusStatus() {
        return focusStatus;
    }

    public String getCandyAmount() {
        return candyAmount;
    }

    public void setCandyAmount(String candyAmount) {
        this.candyAmount = candyAmount;
    }
}
