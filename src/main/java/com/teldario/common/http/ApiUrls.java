/*
 * Builds the absolute endpoint addresses that the app's HTTP calls use. Nearly every method joins
 * a fixed relative path to a base address, which is read from the api.base.url system property on
 * each call. The food group calls buildUrl directly, and the rest go through resolveUrl, which
 * hands the path to buildUrl unchanged, so both routes give the same kind of result.
 * versionInfoUrl and mapAroundUrl return fixed absolute addresses instead, so the property never
 * affects them. The class keeps no instance state, so every instance returns the same strings, and
 * signKey supplies the value that HttpManager.signParams hashes after "key=".
 */
package com.teldario.common.http;

import com.teldario.common.config.Flags;

public class ApiUrls {
    public static final Boolean enabled = true;

    /**
     * Returns a new instance on each call; since no fields are kept, callers such as
     * HttpManager.signParams can create one per use without sharing anything.
     */
    public static ApiUrls create() {
        return new ApiUrls();
    }

    /**
     * Does no slash handling of its own: the argument is passed untouched to buildUrl, so callers
     * must pass a path without a leading slash, as every caller here does.
     */
    public String resolveUrl(String pathWithSlash) {
        return buildUrl(pathWithSlash);
    }

    /**
     * Base and path are joined by plain concatenation, with no separator added or removed.
     */
    public String buildUrl(String path) {
        // 服务器地址可由系统属性 api.base.url 指定（本机的替身服务器），默认为正式地址
        String baseUrl = System.getProperty("api.base.url", "https://api.foodapp.example/v3/");
        return baseUrl + path;
    }

    //美食享仓开始
    public String foodMenuCategoryUrl() {
        // Food paths carry no version segment, so they resolve directly under the base, which with
        // the default base ends in "v3/".
        return buildUrl("food/get-food-menu-category");
    }

    public String foodMenuListUrl() {
        return buildUrl("food/get-food-menu-list");
    }

    public String foodMenuDetailUrl() {
        return buildUrl("food/get-food-menu-detail");
    }

    public String foodCourseUrl() {
        return buildUrl("food/get-food-course");
    }

    public String foodCourseDetailUrl() {
        return buildUrl("food/get-food-course-detail");
    }

    /**
     * Returns exactly the same address as foodCourseDetailUrl, so both methods stay in step only
     * while both literals match.
     */
    public String foodCourseDetailUrlAlt() {
        return buildUrl("food/get-food-course-detail");
    }

    public String foodBannerUrl() {
        return buildUrl("food/get-food-banner");
    }

    public String searchFoodMenuUrl() {
        return buildUrl("food/search-food-menu");
    }

    public String indexDataUrl() {
        return buildUrl("food/get-index-data");
    }

    public String createFeedBackUrl() {
        return buildUrl("food/create-feed-back");
    }

    /**
     * Does not go through buildUrl, so api.base.url has no effect here. The branch depends only on
     * Flags.FLAG_DEFAULT, which chooses between two fixed absolute addresses.
     */
    public String versionInfoUrl() {
        if (Flags.FLAG_DEFAULT) {
            return "https://api.vendor-tools.example:442/tool/version-info";
        } else {
            return "http://203.0.113.10:8860/tool/version-info";
        }
    }

    //美食享仓结束
    public String sendCodeUrl() {
        // Account and other "v1/" paths are appended after the base's own version segment. With
        // the default base this gives ".../v3/v1/account/send-code".
        return resolveUrl("v1/account/send-code");
    }

    /**
     * 获取用户信息
     */
    public String userInfoUrl() {
        return resolveUrl("v1/account/get-user-info");
    }

    /**
     * 通过IM账号ID获取用户信息
     */
    public String infoByImIdUrl() {
        return resolveUrl("v1/account/get-info-by-im-id");
    }

    /**
     * 更新语音聊天状态
     */
    public String updateVoiceChatStatusUrl() {
        return resolveUrl("v1/account/update-voice-chat-status");
    }

    /**
     * 更新视频聊天状态
     */
    public String updateVideoChatStatusUrl() {
        return resolveUrl("v1/account/update-video-chat-status");
    }

    /**
     * 更新私聊状态
     */
    public String updatePrivateChatStatusUrl() {
        return resolveUrl("v1/account/update-private-chat-status");
    }

    /**
     * 更新聊天价格
     */
    public String updateChatPriceUrl() {
        return resolveUrl("v1/anchor/update-chat-price");
    }

    /**
     * 申请礼物
     */
    public String applyForGiftUrl() {
        return resolveUrl("v1/anchor/apply-for-gift");
    }

    public String applyForRedEnvelopeUrl() {
        return resolveUrl("v1/anchor/apply-for-red-envelope");
    }

    public String bannerListUrl() {
        return resolveUrl("v1/banner/get-banner-list");
    }

    public String infoFromListByIdUrl() {
        return resolveUrl("v1/customer/get-info-from-list-by-id");
    }

    public String customerInfoForChatUrl() {
        return resolveUrl("v1/customer/get-info-for-chat");
    }

    public String anchorInfoForChatUrl() {
        return resolveUrl("v1/anchor/get-info-for-chat");
    }

    public String diamondAndVipStatusUrl() {
        return resolveUrl("v1/account/get-diamond-and-vip-status");
    }

    public String myProfileUrl() {
        return resolveUrl("v1/account/get-my-profile");
    }

    public String albumListByUserIdUrl() {
        return resolveUrl("v1/album/get-list-by-user-id");
    }

    public String albumListWithStatusUrl() {
        return resolveUrl("v1/album/get-list-with-status");
    }

    /**
     * 保存个人信息
     */
    public String updateUserInfoUrl() {
        return resolveUrl("v1/account/update-user-info");
    }

    /**
     * 保存相册
     */
    public String saveAlbumUrl() {
        return resolveUrl("v1/album/save");
    }

    /**
     * 删除相册
     */
    public String deleteAlbumUrl() {
        return resolveUrl("v1/album/delete");
    }

    public String registerUrl() {
        return resolveUrl("v1/account/register");
    }

    public String focusAnchorUrl() {
        return resolveUrl("v1/customer/focus-anchor");
    }

    public String focusCustomerUrl() {
        return resolveUrl("v1/anchor/focus-customer");
    }

    public String guardianUrl() {
        return resolveUrl("v1/account/guardian");
    }

    public String anchorGuardianListUrl() {
        return resolveUrl("v1/anchor/get-guardian-list");
    }

    public String customerGuardianListUrl() {
        return resolveUrl("v1/customer/get-guardian-list");
    }

    public String giftEventListUrl() {
        return resolveUrl("v1/gift-event/get-list");
    }

    public String sendRedEnvelopeUrl() {
        return resolveUrl("v1/gift/send-red-envelope");
    }

    public String consumeGiftUrl() {
        return resolveUrl("v1/gift/consume");
    }

    public String chooseToChatUrl() {
        return resolveUrl("v1/customer/choose-to-chat");
    }

    public String waitForChatUrl() {
        return resolveUrl("v1/anchor/wait-for-chat");
    }

    public String randNicknameUrl() {
        return resolveUrl("v1/account/get-rand-nickname");
    }

    public String stsServerUrl() {
        return resolveUrl("v1/external/sts-server");
    }

    public String diamondRechargeTypeUrl() {
        return resolveUrl("v1/recharge-diamond/get-recharge-type");
    }

    public String diamondPayTypeUrl() {
        return resolveUrl("v1/recharge-diamond/get-pay-type");
    }

    public String diamondPreorderUrl() {
        return resolveUrl("v1/recharge-diamond/get-preorder");
    }

    public String vipPayTypeUrl() {
        return resolveUrl("v1/recharge-vip/get-pay-type");
    }

    public String vipPreorderUrl() {
        return resolveUrl("v1/recharge-vip/get-preorder");
    }

    public String sVipRechargeTypeUrl() {
        return resolveUrl("v1/recharge-s-vip/get-recharge-type");
    }

    public String sVipPayTypeUrl() {
        return resolveUrl("v1/recharge-s-vip/get-pay-type");
    }

    public String sVipPreorderUrl() {
        return resolveUrl("v1/recharge-s-vip/get-preorder");
    }

    public String firstRechargePreorderUrl() {
        return resolveUrl("v1/first-recharge/get-preorder");
    }

    public String rechargeByOrderNoUrl() {
        return resolveUrl("v1/recharge/get-recharge-by-order-no");
    }

    public String rechargeListUrl() {
        return resolveUrl("v1/recharge/get-list");
    }

    public String myDiamondPageUrl() {
        return resolveUrl("v1/account/my-diamond-page");
    }

    public String spendingDetailUrl() {
        return resolveUrl("v1/account/speding-detail");
    }

    public String earningsDetailUrl() {
        return resolveUrl("v1/account/earnings-detail");
    }

    public String withdrawalDetailUrl() {
        return resolveUrl("v1/account/withdrawal-detail");
    }

    public String sendBeforeMessageUrl() {
        return resolveUrl("v1/chat/send-before-message");
    }

    public String sharingCenterUrl() {
        return resolveUrl("v1/promotion/sharing-center");
    }

    /**
     * Unlike its neighbours, this passes a bare word with no version prefix or separator, so the
     * result is the base followed directly by that text.
     */
    public String robChatUrl() {
        return resolveUrl("getRobChatUrl");
    }

    public String addEvaluationForChatUrl() {
        return resolveUrl("v1/evaluation/add-evaluation-for-chat");
    }

    public String shareConfigUrl() {
        return resolveUrl("v1/constant/get-share-config");
    }

    public String timKeywordsUrl() {
        return resolveUrl("v1/im-message/tim-keywords");
    }

    public String autoReplyUrl() {
        return resolveUrl("v1/im-message/auto-reply");
    }

    public String invitorComplementUrl() {
        return resolveUrl("v1/account/invitor-complement");
    }

    public String addDynamicUrl() {
        return resolveUrl("v1/dynamic/add");
    }

    /**
     * Fixed external address that bypasses buildUrl, so neither the system property nor Flags
     * changes it.
     */
    public String mapAroundUrl() {
        return "https://m.amap.com/around/";
    }

    /**
     * The annotation only raises compiler warnings; the method still resolves its path exactly
     * like the others.
     */
    @Deprecated
    public String chatListInfoUrl() {
        return resolveUrl("v1/chat/get-chat-list-info");
    }

    public String postChatListInfoUrl() {
        return resolveUrl("v1/chat/post-chat-list-info");
    }

    public String redEnvelopeUrl() {
        return resolveUrl("v1/red-envelope/get-red-envelope");
    }

    public String redEnvelopeByIdUrl() {
        return resolveUrl("v1/red-envelope/get-red-envelope-by-id");
    }

    public String chatRewardUrl() {
        return resolveUrl("v1/customer/get-chat-reward");
    }

    public String missionListByTypeUrl() {
        return resolveUrl("v1/mission/get-list-by-type");
    }

    public String missionRewardsUrl() {
        return resolveUrl("v1/mission/get-rewards");
    }

    public String signInfoUrl() {
        return resolveUrl("v1/daily-sign/sign-info");
    }

    public String signInUrl() {
        return resolveUrl("v1/daily-sign/sign-in");
    }

    public String updateSignRemindUrl() {
        return resolveUrl("v1/daily-sign/update-sign-remind");
    }

    public String sendBeforeMessageForAnchorUrl() {
        return resolveUrl("v1/chat/send-before-message-for-anchor");
    }

    public String firstRechargePageInfoUrl() {
        return resolveUrl("v1/first-recharge/page-info");
    }

    public String backpackUrl() {
        return resolveUrl("v1/gift-event/backpack");
    }

    public String afterLoginUrl() {
        return resolveUrl("v1/constant/after-login");
    }

    public String verifyCodeArrayUrl() {
        return resolveUrl("v1/constant/get-verify-code-array");
    }

    public String verifyCodeNotifyUrl() {
        return resolveUrl("v1/receive/verify-code-notify");
    }

    public String intimacyDataUrl() {
        return resolveUrl("v1/customer/get-intimacy-data");
    }

    /**
     * HttpManager.signParams appends this after "key=" as the last segment of the string it
     * hashes. Changing it changes every signature that method produces.
     */
    public String signKey() {
        return "";
    }
}
