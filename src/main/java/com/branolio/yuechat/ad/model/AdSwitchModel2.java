/*
 * Chooses which ad network to try next by a weighted random draw over the types not yet in the
 * tried list, and reports the choice through exactly one OnWeightListener callback. Each enum
 * constant's weight sets the width of its slice of a range laid end to end in enum order, and a
 * tried type gets an empty slice. When every type has been tried, the listener gets error instead.
 * Weights live on the shared enum constants, so a setWeight call changes every later draw.
 */
package com.branolio.yuechat.ad.model;

import com.teldario.common.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class AdSwitchModel2 {

    public static void getNextAdType(List<AdEnum> hasAdList, OnWeightListener onWeightListener) {
        if (hasAdList == null) {
            hasAdList = new ArrayList<>();
        }
        // The check counts entries rather than distinct types, so repeated entries also push the
        // list toward this limit.
        if (hasAdList.size() >= AdEnum.values().length) {
            if (onWeightListener != null) {
                onWeightListener.error("无法获取广告类型,所有的都失败了");
            }
            return;
        }
        int start = 0;
        // With nothing tried, the ends are 50, 100 and 150, so draws 0–49 pick gdt, 50–99 pick
        // chuan and 100–149 pick kuaishou. With gdt tried, the ends become 0, 50 and 100, and
        // gdt's slice is empty.
        int gdtEnd = start + AdEnum.GDT_AD.getWeight();
        if (hasAdList.contains(AdEnum.GDT_AD)) {
            gdtEnd = 0;
        }
        int chuanEnd = gdtEnd + AdEnum.CHUAN_AD.getWeight();
        if (hasAdList.contains(AdEnum.CHUAN_AD)) {
            chuanEnd = gdtEnd;
        }
        int kuaishouEnd = chuanEnd + AdEnum.KUAI_SHOU_AD.getWeight();
        if (hasAdList.contains(AdEnum.KUAI_SHOU_AD)) {
            kuaishouEnd = chuanEnd;
        }
        Random random = new Random();
        int randomInt = random.nextInt(kuaishouEnd);
        if (randomInt >= 0 && randomInt < gdtEnd) {
            if (onWeightListener != null) {
                onWeightListener.gdtAd();
            }
        } else if (randomInt >= gdtEnd && randomInt < chuanEnd) {
            if (onWeightListener != null) {
                onWeightListener.chuanAd();
            }
        } else if (randomInt >= chuanEnd && randomInt < kuaishouEnd) {
            if (onWeightListener != null) {
                onWeightListener.kuaishouAd();
            }
        } else {
            // Falls back to the first untried type in enum order when the draw lands outside every
            // slice.
            boolean hasAd = false;
            AdEnum targetAdType = AdEnum.CHUAN_AD;
            for (AdEnum adType : AdEnum.values()) {
                if (!hasAdList.contains(adType)) {
                    hasAd = true;
                    targetAdType = adType;
                    break;
                }
            }
            if (onWeightListener != null) {
                if (hasAd) {
                    if (targetAdType == AdEnum.GDT_AD) {
                        onWeightListener.gdtAd();
                    } else if (targetAdType == AdEnum.CHUAN_AD) {
                        onWeightListener.chuanAd();
                    } else if (targetAdType == AdEnum.KUAI_SHOU_AD) {
                        onWeightListener.kuaishouAd();
                    } else {
                        onWeightListener.error("获取目标广告异常");
                        LogUtils.error("获取目标广告异常");
                    }
                } else {
                    onWeightListener.error("没有广告类型了");
                    LogUtils.debug("没有广告类型了");
                }
            }
        }

        // Logs the interval ends and the draw even when the listener is null.
        LogUtils.debug("gdtInterval=" + gdtEnd + ", chuanInterval=" + chuanEnd + ", kuaishouInterval=" + kuaishouEnd + ", randomInt=" + randomInt);
    }


    public static enum AdEnum {
        GDT_AD(2, "广点通-优量汇", 50),
        CHUAN_AD(3, "穿山甲联盟", 50),
        KUAI_SHOU_AD(4, "快手联盟", 50);
        private int code;
        private String msg;
        private int weight;//权重

        AdEnum(int code, String msg, int weight) {
            this.code = code;
            this.msg = msg;
            this.weight = weight;
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public int getWeight() {
            return weight;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }
    }

    /**
     * Receives exactly one call per getNextAdType call: either the chosen type or error with a
     * message.
     */
    public interface OnWeightListener {
        void chuanAd();

        void gdtAd();

        void kuaishouAd();

        void error(String msg);
    }
}
