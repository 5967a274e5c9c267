/*
 * Mutable holder for one account's identity, profile, wallet amounts, chat settings, level
 * progress and decorations. It is exposed through getters and setters with no checks or derived
 * values. Apart from the nested LocationInfoBean, its only logic is getModelForCustomModel, which
 * builds a partial instance from a UserConsumerModel. Because nothing validates input, ints read
 * 0, booleans false, and Strings and locationInfo null until set. Callers therefore cannot tell an
 * unset int from a real zero.
 */
package com.teldario.common.model;

public class AccountInfoModel {

    /**
     * openid is kept apart from id, accountId and userId; each has its own setter, and none is
     * derived from another.
     */
    private String openid;

    private String id;
    private String accountId;
    private String userId;
    private String mobile;
    /**
     * gender is held as a String, not a number, unlike the int status fields around it.
     */
    private String gender;
    /**
     * level and guildId are ints that default to 0, so an unset guild reads the same as guild 0.
     */
    private int level;
    private int guildId;
    private String nickname;
    private String imageUrl;
    private int age;
    /**
     * The status fields are raw ints with no constants or range checks here, so any value passed
     * to a setter is stored as is.
     */
    private int authStatus;
    private int accountStatus;
    private int onlineStatus;
    /**
     * These province, city and district fields are separate from the same-named fields in
     * LocationInfoBean. Setting one set does not update the other.
     */
    private String province;
    private String city;
    private String district;
    /**
     * visitDate is a String that is never parsed here, so its format is whatever the setter
     * receives.
     */
    private String visitDate;
    /**
     * The candy amounts are whole-number ints, while todayPromotionIncome below is a double, so
     * the two income figures do not share a number type.
     */
    private int candyAmount;
    private int giftCandyAmount;
    private int anchorAuth;
    private int earningsCandyAmount;
    private int whoLikeMeNumber;
    /**
     * privateMode is an int flag that nothing in this class reads or checks.
     */
    private int privateMode;
    /**
     * msgAmount is typed String, unlike the int amounts above, so numeric use needs parsing first.
     */
    private String msgAmount;
    /**
     * 位置
     */
    private LocationInfoBean locationInfo;
    /**
     * motto is text and separate from voiceMotto and its status, which are set on their own.
     */
    private String motto;
    /**
     * deviceNo is a String stored as given, with no format check.
     */
    private String deviceNo;

    private int todayIncomeCandy;
    /**
     * 心加速今日收益
     */
    private double todayPromotionIncome;
    /**
     * isPermanent is an int rather than a boolean, with its own setIsPermanent and getIsPermanent
     * pair.
     */
    private int isPermanent;

    /**
     * Each chat channel has its own status int, so private, video and voice chat can each hold a
     * different value.
     */
    private int vipStatus;
    private int privateChatStatus;
    private int videoChatStatus;
    private int voiceChatStatus;
    /**
     * IM id
     */
    private String imId;
    /**
     * imToken is paired with imId but stored independently; nothing checks that one is set when
     * the other is.
     */
    private String imToken;
    /**
     * Chat prices are Strings while their statuses are ints, so a price arrives unparsed and keeps
     * whatever number format it was given.
     */
    private String voiceChatPrice;
    private String videoChatPrice;
    private String textChatPrice;
    /**
     * vipEndDate is a plain String and is never compared with vipStatus in this class.
     */
    private String vipEndDate;
    /**
     * 私聊免费次数
     */
    private int freeChatTime;
    /**
     * 语音签名内容
     */
    private String voiceMotto;
    /**
     * voiceMottoStatus is stored apart from voiceMotto; setting the text does not change the
     * status.
     */
    private int voiceMottoStatus;
    /**
     * 私聊的免费机会
     */
    private int freeChatChance;

    /**
     * 精彩 vip
     */
    private int nobleLevel;

    /**
     * 星钻数
     */
    private int starDiamond;
    /**
     * 当前等级所需经验值
     */
    private int currentLevelNeed;
    /**
     * 下一等级所需经验值
     */
    private int nextLevelNeed;

    /**
     * 荣誉头衔名称
     */
    private String honoraryTitle;
    /**
     * 头像框
     */
    private String headFrame;

    /**
     * 座驾
     */
    private String car;

    /**
     * 荣誉头衔图片
     */
    private String honoraryTitleImage;

    /**
     * 是否充值过
     */
    private boolean isRecharged;

    /**
     * 签到
     */
    private boolean signStatus;

    /**
     * 完善资料
     */
    private int perfectInfoStatus;

    /**
     * getFreeChatChance and getFreeChatTime read two different fields; changing one leaves the
     * other as it was.
     */
    public int getFreeChatChance() {
        return freeChatChance;
    }

    public void setFreeChatChance(int freeChatChance) {
        this.freeChatChance = freeChatChance;
    }

    public void setVoiceMottoStatus(int voiceMottoStatus) {
        this.voiceMottoStatus = voiceMottoStatus;
    }

    public int getVoiceMottoStatus() {
        return voiceMottoStatus;
    }

    /**
     * 荣誉头衔图片url
     * @return
     */
    public String getHonoraryTitleImage(){return honoraryTitleImage;}

    /**
     * 荣誉头衔图片url
     * @param honoraryTitleImage
     */
    public void setHonoraryTitleImage(String honoraryTitleImage){this.honoraryTitleImage = honoraryTitleImage;}

    public void setCar(String car) {
        this.car = car;
    }

    public String getCar() {
        return car;
    }

    /**
     * The accessors name the property recharged, while the field itself is named isRecharged.
     */
    public void setRecharged(boolean isRecharged) {
        this.isRecharged = isRecharged;
    }

    /**
     * signStatus is a boolean, so its getter uses the is prefix while the setter keeps set.
     */
    public boolean isSignStatus() {
        return signStatus;
    }

    public void setSignStatus(boolean signStatus) {
        this.signStatus = signStatus;
    }

    public boolean isRecharged() {
        return isRecharged;
    }

    public void setHeadFrame(String headFrame) {
        this.headFrame = headFrame;
    }

    public String getHeadFrame() {
        return headFrame;
    }

    public void setHonoraryTitle(String honoraryTitle) {
        this.honoraryTitle = honoraryTitle;
    }

    public String getHonoraryTitle() {
        return honoraryTitle;
    }

    /**
     * currentLevelNeed and nextLevelNeed are stored independently. No progress value is computed
     * from them here, and nothing stops the current value from exceeding the next.
     */
    public void setCurrentLevelNeed(int currentLevelNeed) {
        this.currentLevelNeed = currentLevelNeed;
    }

    public void setNextLevelNeed(int nextLevelNeed) {
        this.nextLevelNeed = nextLevelNeed;
    }

    public int getCurrentLevelNeed() {
        return currentLevelNeed;
    }

    public int getNextLevelNeed() {
        return nextLevelNeed;
    }

    public void setStarDiamond(int starDiamond) {
        this.starDiamond = starDiamond;
    }

    public int getStarDiamond() {
        return starDiamond;
    }

    public void setNobleLevel(int nobleLevel) {
        this.nobleLevel = nobleLevel;
    }

    public int getNobleLevel() {
        return nobleLevel;
    }

    public void setPerfectInfoStatus(int perfectInfoStatus) {
        this.perfectInfoStatus = perfectInfoStatus;
    }

    public int getPerfectInfoStatus() {
        return perfectInfoStatus;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }

    public void setGuildId(int guildId) {
        this.guildId = guildId;
    }

    public int getGuildId() {
        return guildId;
    }

    /**
     * Being a double, this income can show binary rounding when summed; for example, 0.1 plus 0.2
     * gives 0.30000000000000004.
     */
    public void setTodayPromotionIncome(double todayPromotionIncome) {
        this.todayPromotionIncome = todayPromotionIncome;
    }

    public double getTodayPromotionIncome() {
        return todayPromotionIncome;
    }

    public void setVipEndDate(String vipEndDate) {
        this.vipEndDate = vipEndDate;
    }

    public String getVipEndDate() {
        return vipEndDate;
    }

    public void setVoiceMotto(String voiceMotto) {
        this.voiceMotto = voiceMotto;
    }

    public String getVoiceMotto() {
        return voiceMotto;
    }

    public void setFreeChatTime(int freeChatTime) {
        this.freeChatTime = freeChatTime;
    }

    public int getFreeChatTime() {
        return freeChatTime;
    }

    public void setTodayIncomeCandy(int todayIncomeCandy) {
        this.todayIncomeCandy = todayIncomeCandy;
    }

    public int getTodayIncomeCandy() {
        return todayIncomeCandy;
    }

    public void setIsPermanent(int isPermanent) {
        this.isPermanent = isPermanent;
    }

    public int getIsPermanent() {
        return isPermanent;
    }

    public String getVoiceChatPrice() {
        return voiceChatPrice;
    }

    public int getVoiceChatStatus() {
        return voiceChatStatus;
    }

    public void setVoiceChatStatus(int voiceChatStatus) {
        this.voiceChatStatus = voiceChatStatus;
    }

    public int getVideoChatStatus() {
        return videoChatStatus;
    }

    public void setVideoChatStatus(int videoChatStatus) {
        this.videoChatStatus = videoChatStatus;
    }

    public int getPrivateChatStatus() {
        return privateChatStatus;
    }

    public void setPrivateChatStatus(int privateChatStatus) {
        this.privateChatStatus = privateChatStatus;
    }

    public int getVipStatus() {
        return vipStatus;
    }

    public void setVipStatus(int vipStatus) {
        this.vipStatus = vipStatus;
    }

    public void setVoiceChatPrice(String voiceChatPrice) {
        this.voiceChatPrice = voiceChatPrice;
    }

    public String getVideoChatPrice() {
        return videoChatPrice;
    }

    public void setVideoChatPrice(String videoChatPrice) {
        this.videoChatPrice = videoChatPrice;
    }

    public String getTextChatPrice() {
        return textChatPrice;
    }

    public void setTextChatPrice(String textChatPrice) {
        this.textChatPrice = textChatPrice;
    }

    public String getImId() {
        return imId;
    }

    public void setImId(String imId) {
        this.imId = imId;
    }

    public String getImToken() {
        return imToken;
    }

    public void setImToken(String imToken) {
        this.imToken = imToken;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getMsgAmount() {
        return msgAmount;
    }

    public void setMsgAmount(String msgAmount) {
        this.msgAmount = msgAmount;
    }

    /**
     * Returns the held object itself, so changes made through it show in this model; it is null
     * until setLocationInfo is called.
     */
    public LocationInfoBean getLocationInfo() {
        return locationInfo;
    }

    public void setLocationInfo(LocationInfoBean locationInfo) {
        this.locationInfo = locationInfo;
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

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(int authStatus) {
        this.authStatus = authStatus;
    }

    public int getAccountStatus() {
        return accountStatus;
    }

    public void setAccountStatus(int accountStatus) {
        this.accountStatus = accountStatus;
    }

    public int getOnlineStatus() {
        return onlineStatus;
    }

    public void setOnlineStatus(int onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getMotto() {
        return motto;
    }

    public void setMotto(String motto) {
        this.motto = motto;
    }

    public String getDeviceNo() {
        return deviceNo;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getOpenid() {
        return openid;
    }

    public void setVisitDate(String visitDate) {
        this.visitDate = visitDate;
    }

    public String getVisitDate() {
        return visitDate;
    }

    public void setCandyAmount(int candyAmount) {
        this.candyAmount = candyAmount;
    }

    public int getCandyAmount() {
        return candyAmount;
    }

    public void setGiftCandyAmount(int giftCandyAmount) {
        this.giftCandyAmount = giftCandyAmount;
    }

    public int getGiftCandyAmount() {
        return giftCandyAmount;
    }

    public void setAnchorAuth(int anchorAuth) {
        this.anchorAuth = anchorAuth;
    }

    public int getAnchorAuth() {
        return anchorAuth;
    }

    public void setEarningsCandyAmount(int earningsCandyAmount) {
        this.earningsCandyAmount = earningsCandyAmount;
    }

    public int getEarningsCandyAmount() {
        return earningsCandyAmount;
    }

    public void setWhoLikeMeNumber(int whoLikeMeNumber) {
        this.whoLikeMeNumber = whoLikeMeNumber;
    }

    public int getWhoLikeMeNumber() {
        return whoLikeMeNumber;
    }

    public void setPrivateMode(int privateMode) {
        this.privateMode = privateMode;
    }

    public int getPrivateMode() {
        return privateMode;
    }

    /**
     * Builds a new model from a chat-side UserConsumerModel by copying nine fields: IM id, account
     * id, image URL, nickname, motto, honorary title and its image, head frame and car. Every
     * other field keeps its default, so on the result getLevel() returns 0 and getLocationInfo()
     * returns null. A null customInfo throws NullPointerException at the first getter call.
     */
    public static AccountInfoModel getModelForCustomModel(UserConsumerModel customInfo) {
        AccountInfoModel model = new AccountInfoModel();
        model.setImId(customInfo.getImId());
        model.setAccountId(customInfo.getAccountId());
        model.setImageUrl(customInfo.getImageUrl());
        model.setNickname(customInfo.getNickname());
        model.setMotto(customInfo.getMotto());
        model.setHonoraryTitle(customInfo.getHonoraryTitle());
        model.setHeadFrame(customInfo.getHeadFrame());
        model.setCar(customInfo.getCar());
        model.setHonoraryTitleImage(customInfo.getHonoraryTitleImage());
        return model;
    }

    /**
     * Nested location record that stores every value as a String, including longitude and
     * latitude. Nothing here parses or range-checks the coordinates.
     */
    public static class LocationInfoBean {

        private String longitude;
        private String latitude;
        private String province;
        private String city;
        private String district;

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }
    }
}
