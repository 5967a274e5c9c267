/*
 * Holds the app-wide settings returned by the version-info endpoint, and also sends the request
 * that fetches them. loadData collects the device id, channel, version code, IP address and Wi-Fi
 * state into a sorted map. It sends that map as a GET, and the reply or failure goes to the
 * caller's JsonCallback. Gson fills the fields by matching each field name to a JSON key, and the
 * nested objects go into VersionInfoBean and AdBean. Apart from loadData, every member is a plain
 * getter or setter with no checks.
 */
package com.teldario.common.model;

import com.google.gson.annotations.SerializedName;
import com.lzy.okgo.OkGo;
import com.teldario.common.base.BaseApplication;
import com.teldario.common.http.ApiUrls;
import com.teldario.common.http.callback.JsonCallback;
import com.teldario.common.utils.AppInfoUtils;
import com.teldario.common.utils.DeviceUtils;
import com.teldario.common.utils.IpUtils;
import com.teldario.common.utils.network.NetworkUtils;
import com.teldario.common.utils.UmengHelper;

import java.util.List;
import java.util.TreeMap;

/**
 * Plain data holder with only the default no-argument constructor. Fields whose keys are missing
 * from the JSON stay null, or 0 for the int fields tb_tan and yu.
 */
@SuppressWarnings("unused")
public class ToolInfoModel {
    private String kefu;
    private String help;
    private String chat;
    private String mapi;
    private String shopApi;
    private String flag;
    private String charge;
    private String ali;
    private String money;
    private String sk;
    private String ad_click;
    private String upimg;
    private String zb;
    private String zb_ldy;
    private String zb_zl;
    private String tb_url;
    private String mzsm;
    private String iqiyi;
    private String banStatus;
    /**
     * Parsed as an int, so a key that is present but holds a non-numeric value makes the Gson
     * parse fail. A missing key leaves it at 0.
     */
    private int tb_tan;
    private String ad_no;
    /**
     * Nested JSON object parsed into AdBean; it stays null when the reply has no ad key.
     */
    private AdBean ad;
    /**
     * Nested JSON object parsed into VersionInfoBean; it stays null when the reply has no
     * version_info key.
     */
    private VersionInfoBean version_info;
    private String svip;
    private String confirm;
    private String xy_url;
    private String confirmUrl;
    private String upfee;
    private String xy_text;
    private String alitip;
    /**
     * goto is a reserved word in Java and cannot name a field, so the field is called gotoX and
     * the annotation maps it back to the JSON key goto. Its getter and setter use the Java name.
     */
    @SerializedName("goto")
    private String gotoX;
    private String notice;
    private String ismt;
    private String shikan;
    private String is_apy_notice;
    private String apy_notice;
    private String helper_name;
    private String helper_dow;
    /**
     * Gson builds these from JSON arrays of strings. A missing key leaves the field null rather
     * than an empty list, so readers must check for null before iterating.
     */
    private List<String> qq;
    private List<String> weixin;
    private String tb_kou;
    private String click_chance;
    /**
     * Int like tb_tan: 0 when absent, and a parse failure if the value is not a number.
     */
    private int yu;
    private String lianxi_no;
    private String vip_ad;

    public String getVip_ad() {
        return vip_ad;
    }

    public void setVip_ad(String vip_ad) {
        this.vip_ad = vip_ad;
    }

    public String getLianxi_no() {
        return lianxi_no;
    }

    public void setLianxi_no(String lianxi_no) {
        this.lianxi_no = lianxi_no;
    }

    public int getYu() {
        return yu;
    }

    public void setYu(int yu) {
        this.yu = yu;
    }

    public String getClick_chance() {
        return click_chance;
    }

    public void setClick_chance(String click_chance) {
        this.click_chance = click_chance;
    }

    public String getTb_kou() {
        return tb_kou;
    }

    public void setTb_kou(String tb_kou) {
        this.tb_kou = tb_kou;
    }

    /**
     * Starts an asynchronous GET and returns at once; the result or failure reaches jsonCallback
     * later through OkGo. The tag is attached to the request so that every request started with
     * the same tag can be cancelled together through OkGo.
     */
    public static void loadData(Object tag, JsonCallback jsonCallback) {
        // The TreeMap keeps its keys sorted, so the parameters are always in the order address,
        // channel, deviceId, is_wifi, version. Unlike the other loaders in this package, this map
        // is not passed through HttpManager.signParams before sending.
        TreeMap<String, String> params = new TreeMap<String, String>();
        params.put("deviceId", DeviceUtils.getDeviceId());
        params.put("channel", UmengHelper.getChannel());
        // The version code is an int sent as its decimal text; for example, version code 57 goes
        // out as 57.
        params.put("version", String.valueOf(AppInfoUtils.getVersionCode()));
        // The IP address and the network type are both looked up using the BaseApplication
        // instance. So this method can only run once that instance exists.
        params.put("address", IpUtils.getIpAddress(BaseApplication.getInstance()));
        int networkType = NetworkUtils.getNetworkType(BaseApplication.getInstance());
        // 1 表示 WiFi 网络
        if (NetworkUtils.NETWORK_WIFI == networkType) {
            params.put("is_wifi", "1");
        } else {
            // Any value from NetworkUtils other than NETWORK_WIFI is reported as 0, so the server
            // only ever receives 1 or 0 here.
            params.put("is_wifi", "0");
        }

        // The URL is read from ApiUrls on every call rather than being stored in this class.
        OkGo.get(ApiUrls.create().versionInfoUrl())
                .params(params)
                .tag(tag)
                .execute(jsonCallback);

    }

    /**
     * Null until a reply that contains version_info has been parsed into this object.
     */
    public VersionInfoBean getVersion_info() {
        return version_info;
    }

    public void setVersion_info(VersionInfoBean version_info) {
        this.version_info = version_info;
    }

    public String getIqiyi() {
        return iqiyi;
    }

    public void setIqiyi(String iqiyi) {
        this.iqiyi = iqiyi;
    }

    public String getBanStatus() {
        return banStatus;
    }

    public void setBanStatus(String banStatus) {
        this.banStatus = banStatus;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getMzsm() {
        return mzsm;
    }

    public void setMzsm(String mzsm) {
        this.mzsm = mzsm;
    }

    public String getHelp() {
        return help;
    }

    public void setHelp(String help) {
        this.help = help;
    }

    public String getChat() {
        return chat;
    }

    public void setChat(String chat) {
        this.chat = chat;
    }

    public String getShopApi() {
        return shopApi;
    }

    public void setShopApi(String shopApi) {
        this.shopApi = shopApi;
    }

    public String getMapi() {
        return mapi;
    }

    public void setMapi(String mapi) {
        this.mapi = mapi;
    }

    public String getAlitip() {
        return alitip;
    }

    public void setAlitip(String alitip) {
        this.alitip = alitip;
    }

    public String getKefu() {
        return kefu;
    }

    public void setKefu(String kefu) {
        this.kefu = kefu;
    }

    public String getCharge() {
        return charge;
    }

    public void setCharge(String charge) {
        this.charge = charge;
    }

    public String getAli() {
        return ali;
    }

    public void setAli(String ali) {
        this.ali = ali;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getSk() {
        return sk;
    }

    public void setSk(String sk) {
        this.sk = sk;
    }

    public String getAd_click() {
        return ad_click;
    }

    public void setAd_click(String ad_click) {
        this.ad_click = ad_click;
    }

    public String getZb() {
        return zb;
    }

    public void setZb(String zb) {
        this.zb = zb;
    }

    public String getZb_ldy() {
        return zb_ldy;
    }

    public void setZb_ldy(String zb_ldy) {
        this.zb_ldy = zb_ldy;
    }

    public String getZb_zl() {
        return zb_zl;
    }

    public void setZb_zl(String zb_zl) {
        this.zb_zl = zb_zl;
    }

    public String getTb_url() {
        return tb_url;
    }

    public void setTb_url(String tb_url) {
        this.tb_url = tb_url;
    }

    public int getTb_tan() {
        return tb_tan;
    }

    public void setTb_tan(int tb_tan) {
        this.tb_tan = tb_tan;
    }

    public String getAd_no() {
        return ad_no;
    }

    public void setAd_no(String ad_no) {
        this.ad_no = ad_no;
    }


    /**
     * Null when the reply has no ad object, so callers must null-check it before reaching the ad
     * lists.
     */
    public AdBean getAd() {
        return ad;
    }

    public void setAd(AdBean ad) {
        this.ad = ad;
    }

    public String getSvip() {
        return svip;
    }

    public void setSvip(String svip) {
        this.svip = svip;
    }

    public String getConfirm() {
        return confirm;
    }

    public void setConfirm(String confirm) {
        this.confirm = confirm;
    }

    public String getXy_url() {
        return xy_url;
    }

    public void setXy_url(String xy_url) {
        this.xy_url = xy_url;
    }

    public String getConfirmUrl() {
        return confirmUrl;
    }

    public void setConfirmUrl(String confirmUrl) {
        this.confirmUrl = confirmUrl;
    }

    public String getUpfee() {
        return upfee;
    }

    public void setUpfee(String upfee) {
        this.upfee = upfee;
    }

    public String getUpimg() {
        return upimg;
    }

    public void setUpimg(String upimg) {
        this.upimg = upimg;
    }

    public String getXy_text() {
        return xy_text;
    }

    public void setXy_text(String xy_text) {
        this.xy_text = xy_text;
    }

    /**
     * Returns the value of the JSON key goto.
     */
    public String getGotoX() {
        return gotoX;
    }

    public void setGotoX(String gotoX) {
        this.gotoX = gotoX;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getIsmt() {
        return ismt;
    }

    public void setIsmt(String ismt) {
        this.ismt = ismt;
    }

    public String getShikan() {
        return shikan;
    }

    public void setShikan(String shikan) {
        this.shikan = shikan;
    }

    public String getIs_apy_notice() {
        return is_apy_notice;
    }

    public void setIs_apy_notice(String is_apy_notice) {
        this.is_apy_notice = is_apy_notice;
    }

    public String getApy_notice() {
        return apy_notice;
    }

    public void setApy_notice(String apy_notice) {
        this.apy_notice = apy_notice;
    }

    public String getHelper_name() {
        return helper_name;
    }

    public void setHelper_name(String helper_name) {
        this.helper_name = helper_name;
    }

    public String getHelper_dow() {
        return helper_dow;
    }

    public void setHelper_dow(String helper_dow) {
        this.helper_dow = helper_dow;
    }

    /**
     * Returns the stored list itself, not a copy, so any change the caller makes to it also
     * changes this object.
     */
    public List<String> getQq() {
        return qq;
    }

    public void setQq(List<String> qq) {
        this.qq = qq;
    }

    public List<String> getWeixin() {
        return weixin;
    }

    public void setWeixin(List<String> weixin) {
        this.weixin = weixin;
    }

    /**
     * Update details from the version_info object. Every field, both version values included, is
     * kept as the String that was sent, so numeric comparisons need a conversion by the caller.
     */
    public static class VersionInfoBean {
        private String latest_version;
        private String version_description;
        private String latest_download_url;
        private String update_type;
        /**
         * Filled and read through the setter and getter below, like the other four fields.
         */
        private String minimum_version;

        public String getLatest_version() {
            return latest_version;
        }

        public void setLatest_version(String latest_version) {
            this.latest_version = latest_version;
        }

        public String getVersion_description() {
            return version_description;
        }

        public void setVersion_description(String version_description) {
            this.version_description = version_description;
        }

        public String getLatest_download_url() {
            return latest_download_url;
        }

        public void setLatest_download_url(String latest_download_url) {
            this.latest_download_url = latest_download_url;
        }

        public String getUpdate_type() {
            return update_type;
        }

        public void setUpdate_type(String update_type) {
            this.update_type = update_type;
        }

        public void setMinimum_version(String minimum_version) {
            this.minimum_version = minimum_version;
        }

        public String getMinimum_version() {
            return minimum_version;
        }
    }

    /**
     * Holds five lists of ad entries, one for each JSON key: kaiping, bofang, xiangqing, liebiao
     * and wode. Each list has its own element class, but all five classes have the same img, type
     * and url String fields, so the same JSON shape parses into any of them. A missing key leaves
     * that list null.
     */
    public static class AdBean {
        private List<KaipingBean> kaiping;
        private List<BofangBean> bofang;
        private List<XiangqingBean> xiangqing;
        private List<LiebiaoBean> liebiao;
        private List<WodeBean> wode;

        public List<KaipingBean> getKaiping() {
            return kaiping;
        }

        public void setKaiping(List<KaipingBean> kaiping) {
            this.kaiping = kaiping;
        }

        public List<BofangBean> getBofang() {
            return bofang;
        }

        public void setBofang(List<BofangBean> bofang) {
            this.bofang = bofang;
        }

        public List<XiangqingBean> getXiangqing() {
            return xiangqing;
        }

        public void setXiangqing(List<XiangqingBean> xiangqing) {
            this.xiangqing = xiangqing;
        }

        public List<LiebiaoBean> getLiebiao() {
            return liebiao;
        }

        public void setLiebiao(List<LiebiaoBean> liebiao) {
            this.liebiao = liebiao;
        }

        public List<WodeBean> getWode() {
            return wode;
        }

        public void setWode(List<WodeBean> wode) {
            this.wode = wode;
        }

        /**
         * Element type of the kaiping list: a flat holder of three Strings that Gson fills by
         * name.
         */
        public static class KaipingBean {
            private String img;
            private String type;
            private String url;

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        /**
         * Element type of the bofang list, with the same three String fields as KaipingBean.
         */
        public static class BofangBean {
            private String img;
            private String type;
            private String url;

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        /**
         * Element type of the xiangqing list, with the same three String fields as KaipingBean.
         */
        public static class XiangqingBean {
            private String img;
            private String type;
            private String url;

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        /**
         * Element type of the liebiao list, with the same three String fields as KaipingBean.
         */
        public static class LiebiaoBean {
            private String img;
            private String type;
            private String url;

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        /**
         * Element type of the wode list, with the same three String fields as KaipingBean.
         */
        public static class WodeBean {
            private String img;
            private String type;
            private String url;

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
