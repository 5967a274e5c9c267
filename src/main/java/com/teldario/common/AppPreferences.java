/*
 * Wraps SharedPrefUtils with static getters and setters for app settings, each reading or writing
 * through BaseApplication.getInstance() under fixed key strings. Structured values are stored as
 * JSON through GsonUtils and parsed back on every read, while flags and numbers go through
 * putValue/getValue with a default. Several readers catch cast or parse failures and fall back to
 * a default. A few keys are built per account by prefixing the current account id. Saving the
 * account record also updates AccountHelper, so the in-memory copy and the stored JSON change
 * together.
 */
package com.teldario.common;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.teldario.common.base.BaseApplication;
import com.teldario.common.model.AccountInfoModel;
import com.teldario.common.model.AppParamsModel;
import com.teldario.common.model.MyBeautyParams;
import com.teldario.common.model.map.PositionModel;
import com.teldario.common.model.user.DiamondVipModel;
import com.teldario.common.model.user.ToolVersionInfoModel;
import com.teldario.common.utils.AccountHelper;
import com.teldario.common.utils.DateUtils;
import com.teldario.common.utils.GsonUtils;
import com.teldario.common.utils.SharedPrefUtils;

import java.util.ArrayList;
import java.util.Date;

/**
 * 应用偏好
 */
public class AppPreferences {

    public static final String MESSAGE_CLEAR_KEY = "key_of_message_clear";
    /**
     * These strings are the stored identifiers, so renaming one orphans any value already saved
     * under the old string.
     */
    private static final String INSTALL_TIME_KEY = "key_app_install_time";
    private static final String VERSION_INFO_KEY = "key_version_info";
    private static final String ACCOUNT_INFO_KEY = "key_account_info";
    private static final String FIRST_OPEN_ALIPAY_KEY = "key_is_first_open_person_alipay";
    private static final String GIFT_DATA_KEY = "key_gift_data";
    private static final String NO_DISTURB_KEY = "sp_key_no_disturb";
    private static final String CLIPBOARD_INVITE_ID_KEY = "KEY_CLIPBOARD_INVITE_ID";
    private static final String SEARCH_HISTORY_KEY = "KEY_SEARCH_HISTORY";
    private static final String POSITION_KEY = "STORY_KEY_POSITION";
    private static final String SAVE_IMID_KEY = "KEY_SAVE_IMID";
    private static final String WX_APP_ID_KEY = "wx_app_id_sp_key";
    private static final String AGREEMENT_KEY = "APP_AGREEMENT"; //协议同意条件key
    private static final String IM_TOKEN_KEY = "TX_IM_TOKEN_KEY";  //im登录凭证
    private static final String APP_PARAMS_KEY = "APP_PARAMS_KEY";
    private static final String CHANNEL_KEY = "APP_CHANLE_KEY";
    private static final String BEAUTY_PARAMS_KEY = "key_beauty_params";     // 美颜参数的key
    private static final String PLATFORM_EXAMINE_KEY = "ANDROID_PLATFORM_EXAMINE_KEY"; // 平台审核状态 true,审核状态
    private static final String RECOMMEND_CARD_TOAST_KEY = "key_recommend_card_toast";
    private static final String MESSAGE_TYPE_KEY = "KEY_MESSAGE_TYPE_KEY";
    private static final String SHORT_VIDEO_ID_LIST_KEY = "KEY_SHORD_VIDEO_ID_LIST";
    private static final String SHOCK_MESSAGE_KEY = "KEY_SHOCK_MESSAGE";
    private static final String PRIVATE_TIME_KEY = "KEY_PRIVATE_TIME";
    private static final String USER_SHOW_FACE_KEY = "KEY_USER_SHOW_FACE";

    @Deprecated
    public static void removeLegacyCache() {
    }

    /**
     * 获取APP安装时间
     *
     * @return string 安装时间
     */
    public static String getInstallTime() {
        // When nothing has been saved, it returns the current time without storing it, so each
        // such call gets a fresh value until saveInstallTimeIfAbsent runs.
        if (TextUtils.isEmpty(SharedPrefUtils.getString(BaseApplication.getInstance(), INSTALL_TIME_KEY))) {
            return DateUtils.currentDateTime();
        } else {
            return SharedPrefUtils.getString(BaseApplication.getInstance(), INSTALL_TIME_KEY);
        }
    }

    public static void saveInstallTimeIfAbsent() {
        // Writes only when the value is empty, so the first recorded time survives later calls.
        if (TextUtils.isEmpty(SharedPrefUtils.getString(BaseApplication.getInstance(), INSTALL_TIME_KEY))) {
            String currentTime = DateUtils.currentDateTime();
            SharedPrefUtils.putString(BaseApplication.getInstance(), INSTALL_TIME_KEY, currentTime);
        }
    }

    /**
     * 保存已经查看过支付宝对话框
     */
    public static void markFirstOpenAlipay() {
        // Any non-empty value marks the dialog as seen, because the reader checks only for
        // emptiness.
        SharedPrefUtils.putString(BaseApplication.getInstance(), FIRST_OPEN_ALIPAY_KEY, "1");
    }

    /**
     * 判断是否第一次打卡支付宝
     *
     * @return boolean 是/否
     */
    public static boolean isFirstOpenAlipay() {
        // True until markFirstOpenAlipay has stored a value.
        if (TextUtils.isEmpty(SharedPrefUtils.getString(BaseApplication.getInstance(), FIRST_OPEN_ALIPAY_KEY))) {
            return true;
        }
        return false;
    }

    /**
     * 保存版本信息
     *
     * @param versionInfo 版本模型
     */
    public static void saveVersionInfo(ToolVersionInfoModel versionInfo) {
        // Stored as Gson JSON, so field changes in ToolVersionInfoModel affect how data saved
        // earlier is parsed back.
        SharedPrefUtils.putString(BaseApplication.getInstance(), VERSION_INFO_KEY, GsonUtils.toJson(versionInfo));
    }

    /**
     * 获取版本信息
     *
     * @return versionInfo 版本模型
     */
    public static ToolVersionInfoModel getVersionInfo() {
        // Parses the stored JSON on every call; no default object is built here.
        return GsonUtils.fromJson(SharedPrefUtils.getString(BaseApplication.getInstance(), VERSION_INFO_KEY),
                ToolVersionInfoModel.class);
    }

    /**
     * 保存礼物数据
     *
     * @param giftJson json字符串
     */
    public static void saveGiftData(String giftJson) {
        SharedPrefUtils.putString(BaseApplication.getInstance(), GIFT_DATA_KEY, giftJson);
    }

    /**
     * 获取礼物数据
     *
     * @return json字符串
     */
    public static String getGiftData() {
        return SharedPrefUtils.getString(BaseApplication.getInstance(), GIFT_DATA_KEY);
    }

    /**
     * 保存免打扰模式
     *
     * @param noDisturb 是否
     */
    public static void setNoDisturb(boolean noDisturb) {
        // Stored as a Boolean via putValue, which is why isNoDisturb casts the result of getValue
        // with a false default.
        SharedPrefUtils.putValue(BaseApplication.getInstance(), NO_DISTURB_KEY, noDisturb);
    }

    /**
     * 请求是否新消息免打扰模式
     *
     * @return 是否
     */
    public static boolean isNoDisturb() {
        return (Boolean) SharedPrefUtils.getValue(BaseApplication.getInstance(), NO_DISTURB_KEY, false);
    }

    /**
     * 保存邀请id
     *
     * @param id String
     */
    public static void saveClipboardInviteId(String id) {
        SharedPrefUtils.putString(BaseApplication.getInstance(), CLIPBOARD_INVITE_ID_KEY, id);
    }


    /**
     * 获取邀请id
     *
     * @return String
     */
    public static String getClipboardInviteId() {
        String inviteId = SharedPrefUtils.getString(BaseApplication.getInstance(), CLIPBOARD_INVITE_ID_KEY);
        // TextUtils.isEmpty covers both null and empty text, so callers always get "0" instead of
        // a blank id.
        return TextUtils.isEmpty(inviteId) ? "0" : inviteId;
    }

    /**
     * 是否保存新的账户信息
     *
     * @return Boolean
     */
    @Deprecated
    public static Boolean hasAccountInfo() {
        // True when the stored account JSON parses to an object.
        return getAccountInfo() != null ? true : false;
    }

    /**
     * 移除
     */
    public static void clearAccountInfo() {
        // Leaves an empty string under the key instead of deleting it, and does not touch the
        // AccountHelper copy; removeAccountInfo deletes the key.
        SharedPrefUtils.putString(BaseApplication.getInstance(), ACCOUNT_INFO_KEY, "");
    }


    public static void setAgreementAccepted(Boolean accpted) {
        // accpted is a boxed Boolean, so a null argument throws NullPointerException when unboxed.
        if (accpted) {
            SharedPrefUtils.putString(BaseApplication.getInstance(), AGREEMENT_KEY, "1");
        } else {
            SharedPrefUtils.putString(BaseApplication.getInstance(), AGREEMENT_KEY, "0");
        }
    }

    public static Boolean isAgreementAccepted() {
        try {
            String s = SharedPrefUtils.getString(BaseApplication.getInstance(), AGREEMENT_KEY);
            // Only the exact string "1" counts as accepted; a missing value, "0" or any read error
            // gives false.
            if (s != null && s.equals("1")) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 保存账户信息
     *
     * @param accountInfo 用户对象
     */
    public static void saveAccountInfo(AccountInfoModel accountInfo) {
        // Updates the in-memory copy first, then the stored JSON, so the two stay in step.
        AccountHelper.getInstance().setAccountInfo(accountInfo);
        SharedPrefUtils.putString(BaseApplication.getInstance(), ACCOUNT_INFO_KEY, GsonUtils.toJson(accountInfo));
    }

    /**
     * 更新会员信息
     *
     * @param vipModel vip model
     */
    public static void updateVipInfo(DiamondVipModel vipModel) {
        // Requires stored account info, because model is used without a null check. The diamond
        // amounts from the vip model are stored as the account's candy amounts, and the record is
        // saved back through saveAccountInfo so AccountHelper sees the change.
        AccountInfoModel model = AppPreferences.getAccountInfo();
        model.setVipStatus(vipModel.getVipStatus());
        model.setCandyAmount(vipModel.getDiamondAmount());
        model.setGiftCandyAmount(vipModel.getGiftDiamondAmount());
        AppPreferences.saveAccountInfo(model);
    }

    /**
     * 获取本地的账户信息
     *
     * @return AccountInfo
     */
    public static AccountInfoModel getAccountInfo() {
        return GsonUtils.fromJson(SharedPrefUtils.getString(BaseApplication.getInstance(), ACCOUNT_INFO_KEY),
                AccountInfoModel.class);
    }

    /**
     * 保存ImId
     *
     * @param imId
     */
    public static void saveImId(String imId) {
        SharedPrefUtils.putString(BaseApplication.getInstance(), SAVE_IMID_KEY, imId);
    }

    public static String getImId() {
        return SharedPrefUtils.getString(BaseApplication.getInstance(), SAVE_IMID_KEY);
    }

    /**
     * 去除本地的账户信息
     */
    public static void removeAccountInfo() {
        // Deletes the key outright, unlike clearAccountInfo, which stores an empty string.
        SharedPrefUtils.remove(BaseApplication.getInstance(), ACCOUNT_INFO_KEY);
    }


    /**
     * 保存搜索历史记录
     *
     * @param history
     */
    public static void saveSearchHistory(ArrayList<String> history) {
        SharedPrefUtils.putString(BaseApplication.getInstance(), SEARCH_HISTORY_KEY, GsonUtils.toJson(history));
    }


    public static ArrayList<String> getSearchHistory() {
        // The TypeToken keeps the generic ArrayList<String> type for Gson. A null parse becomes a
        // new empty list, so callers can add to the result directly.
        ArrayList<String> history = GsonUtils.fromJson(SharedPrefUtils.getString(BaseApplication.getInstance(), SEARCH_HISTORY_KEY),
                new TypeToken<ArrayList<String>>() {
                }.getType());
        return history == null ? new ArrayList<>() : history;
    }

    public static void clearSearchHistory() {
        SharedPrefUtils.remove(BaseApplication.getInstance(), SEARCH_HISTORY_KEY);
    }


    /**
     * 保存位置
     *
     * @param positionModel 位置模型
     */
    public static void savePosition(PositionModel positionModel) {
        SharedPrefUtils.putString(BaseApplication.getInstance(), POSITION_KEY, GsonUtils.toJson(positionModel));
    }

    public static PositionModel getPosition() {
        return GsonUtils.fromJson(SharedPrefUtils.getString(BaseApplication.getInstance(), POSITION_KEY), PositionModel.class);
    }

    /**
     * 获取weixinAPPid
     */
    public static String getWxAppId() {
        return SharedPrefUtils.getString(BaseApplication.getInstance(), WX_APP_ID_KEY);
    }

    /**
     * 保存wxAPPId
     *
     * @param APPId
     */
    public static void saveWxAppId(String APPId) {
        SharedPrefUtils.putString(BaseApplication.getInstance(), WX_APP_ID_KEY, APPId);
    }

    /**
     * 保存imtokoen
     *
     * @param imToken im token
     */
    public static void saveImToken(String imToken) {
        SharedPrefUtils.putString(BaseApplication.getInstance(), IM_TOKEN_KEY, imToken);
    }

    /**
     * 清除imtoken
     */
    public static void clearImToken() {
        SharedPrefUtils.remove(BaseApplication.getInstance(), IM_TOKEN_KEY);
    }

    /**
     * 获取imtoken
     *
     * @return im token
     */
    public static String getImToken() {
        return SharedPrefUtils.getString(BaseApplication.getInstance(), IM_TOKEN_KEY);
    }


    /**
     * 保存热点刷新时间
     */
    public static void saveHotTimestamp() {
        long currentTimestamp = new Date().getTime();
        // The key is "hot" plus the current account id, so each account keeps its own time; an id
        // of 42 gives the key "hot42". The value is epoch milliseconds stored as text.
        SharedPrefUtils.putString(BaseApplication.getInstance(), "hot" + AccountHelper.getInstance().getAccountId(), String.valueOf(currentTimestamp));
    }

    /**
     * 获取热点刷新时间
     *
     * @return long 时间戳
     */
    public static long getHotTimestamp() {
        String timestamp = SharedPrefUtils.getString(BaseApplication.getInstance(), "hot" + AccountHelper.getInstance().getAccountId());
        try {
            // Missing or non-numeric text lands in the catch, since Long.parseLong rejects null,
            // so 0 means no time was saved.
            return Long.parseLong(timestamp);
        } catch (Exception e) {
            return 0;
        }
    }


    public static long getShortTimestamp() {
        // Same scheme as the hot timestamp, but with the "short" prefix on the account id.
        String timestamp = SharedPrefUtils.getString(BaseApplication.getInstance(), "short" + AccountHelper.getInstance().getAccountId());
        try {
            return Long.parseLong(timestamp);
        } catch (Exception e) {
            return 0;
        }
    }

    public static void saveShortTimestamp() {
        long currentTimestamp = new Date().getTime();
        SharedPrefUtils.putString(BaseApplication.getInstance(), "short" + AccountHelper.getInstance().getAccountId(), String.valueOf(currentTimestamp));
    }


    public static void saveShortVideoIdList(ArrayList<String> list) {
        SharedPrefUtils.putString(BaseApplication.getInstance(), SHORT_VIDEO_ID_LIST_KEY, GsonUtils.toJson(list));
    }

    public static void clearShortVideoIdList() {
        SharedPrefUtils.remove(BaseApplication.getInstance(), SHORT_VIDEO_ID_LIST_KEY);
    }

    public static ArrayList<String> getShortVideoIdList() {
        // There is no empty-list fallback here, unlike getSearchHistory, so callers receive
        // whatever GsonUtils returns for a missing value.
        return GsonUtils.fromJson(SharedPrefUtils.getString(
                BaseApplication.getInstance(), SHORT_VIDEO_ID_LIST_KEY),
                new TypeToken<ArrayList<String>>() {
                }.getType());
    }


    /**
     * 保存app参数
     *
     * @param appParams 参数json字符串
     */
    public static void saveAppParams(String appParams) {
        // Stores the JSON text exactly as given; getAppParams parses it into AppParamsModel on
        // each read.
        SharedPrefUtils.putString(BaseApplication.getInstance(), APP_PARAMS_KEY, appParams);
    }

    /**
     * 获取app参数
     *
     * @return app参数
     */
    public static AppParamsModel getAppParams() {
        return GsonUtils.fromJson(SharedPrefUtils.getString(BaseApplication.getInstance(), APP_PARAMS_KEY), AppParamsModel.class);
    }

    /**
     * 获取Channel
     *
     * @return Channel
     */
    public static String getChannel() {
        return SharedPrefUtils.getString(BaseApplication.getInstance(), CHANNEL_KEY);
    }

    /**
     * 保存Channel
     */
    public static void saveChannel(String channel) {
        // Null or empty channels are ignored, so a channel saved earlier is kept.
        if (!TextUtils.isEmpty(channel)) {
            SharedPrefUtils.putString(BaseApplication.getInstance(), CHANNEL_KEY, channel);
        }
    }

    /**
     * 保存美颜参数
     */
    public static void saveBeautyParams(MyBeautyParams params) {
        // Null params are ignored instead of clearing the saved value.
        if (params != null) {
            SharedPrefUtils.putString(BaseApplication.getInstance(), BEAUTY_PARAMS_KEY, GsonUtils.toJson(params));
        }
    }

    /**
     * 获取美颜参数
     *
     * @return MyBeautyParams
     */
    public static MyBeautyParams getBeautyParams() {
        String params = SharedPrefUtils.getString(BaseApplication.getInstance(), BEAUTY_PARAMS_KEY);
        // Empty text returns null before any parsing, so a setting that was never saved yields
        // null.
        if (!TextUtils.isEmpty(params)) {
            return GsonUtils.fromJson(params, MyBeautyParams.class);
        }
        return null;
    }

    /**
     * 设置平台审核状态
     *
     * @param flag
     */
    public static void setPlatformExamine(Boolean flag) {
        SharedPrefUtils.putValue(BaseApplication.getInstance(), PLATFORM_EXAMINE_KEY, flag);
    }

    /**
     * 获取平台审核状态
     */
    public static Boolean isPlatformExamine() {
        try {
            // Defaults to false. A stored value of another type makes the cast throw, and the
            // catch turns that into false.
            return (Boolean) SharedPrefUtils.getValue(BaseApplication.getInstance(), PLATFORM_EXAMINE_KEY, false);
        } catch (Exception ex) {
            return false;
        }
    }


    public static void saveString(String key, String value) {
        // A null value is ignored, which leaves any earlier value under key in place;
        // saveStringValue below behaves the same way.
        if (value == null) {
            return;
        }
        SharedPrefUtils.putString(BaseApplication.getInstance(), key, value);
    }


    public static String getString(String key) {
        return SharedPrefUtils.getString(BaseApplication.getInstance(), key);
    }

    public static void saveStringValue(String key, String value) {
        if (value == null) {
            return;
        }
        SharedPrefUtils.putString(BaseApplication.getInstance(), key, value);
    }


    public static String getStringValue(String key) {
        return SharedPrefUtils.getString(BaseApplication.getInstance(), key);
    }


    /**
     * 是否首次引导显示名片权限
     */
    public static Boolean isRecommendCardToastShown() {
        try {
            return (Boolean) SharedPrefUtils.getValue(BaseApplication.getInstance(), RECOMMEND_CARD_TOAST_KEY, false);
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * 设置推荐名片首次显示标识
     *
     * @param show
     */
    public static void setRecommendCardToast(boolean show) {
        SharedPrefUtils.putValue(BaseApplication.getInstance(), RECOMMEND_CARD_TOAST_KEY, show);
    }


    /**
     * 保存消息外显内容
     *
     * @param type
     */
    public static void saveMessageType(int type) {
        // Stored as an Integer. getMessageType returns 1 when nothing is saved or the read fails.
        SharedPrefUtils.putValue(BaseApplication.getInstance(), MESSAGE_TYPE_KEY, type);
    }


    /**
     * 获取消息外观
     */
    public static int getMessageType() {
        try {
            return (Integer) SharedPrefUtils.getValue(BaseApplication.getInstance(), MESSAGE_TYPE_KEY, 1);
        } catch (Exception e) {
            return 1;
        }
    }


    public static void setShockMessage(boolean isShock) {
        SharedPrefUtils.putValue(BaseApplication.getInstance(), SHOCK_MESSAGE_KEY, isShock);
    }

    public static boolean isShockMessageEnabled() {
        try {
            // Defaults to true when unset, but a failing read or cast gives false.
            return (boolean) SharedPrefUtils.getValue(BaseApplication.getInstance(), SHOCK_MESSAGE_KEY, true);
        } catch (Exception e) {
            return false;
        }
    }


    /**
     * 保存私密时间
     *
     * @param time
     */
    public static void savePrivateTime(long time) {
        // Saved as decimal text rather than a long, so getPrivateTime parses it back; for example,
        // 1500 is stored as "1500".
        SharedPrefUtils.putValue(BaseApplication.getInstance(), PRIVATE_TIME_KEY, String.valueOf(time));
    }

    /**
     * 获取私密时间
     */
    public static long getPrivateTime() {
        try {
            // An unset value reads as "0" and so returns 0; unparseable text also returns 0.
            return Long.parseLong((String) SharedPrefUtils.getValue(BaseApplication.getInstance(), PRIVATE_TIME_KEY, "0"));
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 保存是否用真实头像
     *
     * @param showFace
     */
    public static void saveUserShowFace(int showFace) {
        SharedPrefUtils.putValue(BaseApplication.getInstance(), USER_SHOW_FACE_KEY, showFace);
    }
    /**
     * 是否用真实头像
     */
    public static boolean isUserShowFace() {
        try {
            // Only 1 means true. The default of 2, any other value, or a read failure all give
            // false.
            int showFace = ((Integer) SharedPrefUtils.getValue(BaseApplication.getInstance(), USER_SHOW_FACE_KEY, 2)).intValue();
            return showFace == 1 ? true : false;
        } catch (Exception e) {
            return false;
        }
    }

}
