// Stand-in for citypicker (com.lljjcoder, citypickerview), not served by Maven Central:
// the picker settings the callers use (texts, colours, wheel type, default province/city/district); the
// look settings the stand-in does not draw (background, visible items, shadows, lines, GAT) are taken and dropped.
package com.lljjcoder.citywheel;

public class CityConfig {

    public enum WheelType {
        PRO, PRO_CITY, PRO_CITY_DIS
    }

    private String title = "选择地区";
    private int titleTextSize = 18;
    private String titleTextColor = "#585858";
    private String titleBackgroundColor = "#E9E9E9";
    private String confirmText = "确定";
    private String confirmTextColor = "#0000FF";
    private int confirmTextSize = 16;
    private String cancelText = "取消";
    private String cancelTextColor = "#000000";
    private int cancelTextSize = 16;
    private WheelType wheelType = WheelType.PRO_CITY_DIS;
    private String defaultProvinceName = "";
    private String defaultCityName = "";
    private String defaultDistrict = "";
    private boolean isProvinceCyclic = true;
    private boolean isCityCyclic = true;
    private boolean isDistrictCyclic = true;

    public CityConfig(Builder builder) {
        title = builder.title;
        titleTextSize = builder.titleTextSize;
        titleTextColor = builder.titleTextColor;
        titleBackgroundColor = builder.titleBackgroundColor;
        confirmText = builder.confirmText;
        confirmTextColor = builder.confirmTextColor;
        confirmTextSize = builder.confirmTextSize;
        cancelText = builder.cancelText;
        cancelTextColor = builder.cancelTextColor;
        cancelTextSize = builder.cancelTextSize;
        wheelType = builder.wheelType;
        defaultProvinceName = builder.defaultProvinceName;
        defaultCityName = builder.defaultCityName;
        defaultDistrict = builder.defaultDistrict;
        isProvinceCyclic = builder.isProvinceCyclic;
        isCityCyclic = builder.isCityCyclic;
        isDistrictCyclic = builder.isDistrictCyclic;
    }

    public String getTitle() { return title; }
    public int getTitleTextSize() { return titleTextSize; }
    public String getTitleTextColor() { return titleTextColor; }
    public String getTitleBackgroundColor() { return titleBackgroundColor; }
    public String getConfirmText() { return confirmText; }
    public String getConfirmTextColor() { return confirmTextColor; }
    public int getConfirmTextSize() { return confirmTextSize; }
    public String getCancelText() { return cancelText; }
    public String getCancelTextColor() { return cancelTextColor; }
    public int getCancelTextSize() { return cancelTextSize; }
    public WheelType getWheelType() { return wheelType; }
    public String getDefaultProvinceName() { return defaultProvinceName; }
    public String getDefaultCityName() { return defaultCityName; }
    public String getDefaultDistrict() { return defaultDistrict; }
    public boolean isProvinceCyclic() { return isProvinceCyclic; }
    public boolean isCityCyclic() { return isCityCyclic; }
    public boolean isDistrictCyclic() { return isDistrictCyclic; }

    public static class Builder {
        private String title = "选择地区";
        private int titleTextSize = 18;
        private String titleTextColor = "#585858";
        private String titleBackgroundColor = "#E9E9E9";
        private String confirmText = "确定";
        private String confirmTextColor = "#0000FF";
        private int confirmTextSize = 16;
        private String cancelText = "取消";
        private String cancelTextColor = "#000000";
        private int cancelTextSize = 16;
        private WheelType wheelType = WheelType.PRO_CITY_DIS;
        private String defaultProvinceName = "";
        private String defaultCityName = "";
        private String defaultDistrict = "";
        private boolean isProvinceCyclic = true;
        private boolean isCityCyclic = true;
        private boolean isDistrictCyclic = true;

        public Builder() {
        }

        public Builder title(String title) { this.title = title; return this; }
        public Builder titleTextSize(int titleTextSize) { this.titleTextSize = titleTextSize; return this; }
        public Builder titleTextColor(String titleTextColor) { this.titleTextColor = titleTextColor; return this; }
        public Builder titleBackgroundColor(String color) { this.titleBackgroundColor = color; return this; }
        public Builder confirTextColor(String color) { this.confirmTextColor = color; return this; }
        public Builder confirmText(String confirmText) { this.confirmText = confirmText; return this; }
        public Builder confirmTextSize(int confirmTextSize) { this.confirmTextSize = confirmTextSize; return this; }
        public Builder cancelTextColor(String color) { this.cancelTextColor = color; return this; }
        public Builder cancelText(String cancelText) { this.cancelText = cancelText; return this; }
        public Builder cancelTextSize(int cancelTextSize) { this.cancelTextSize = cancelTextSize; return this; }
        public Builder setCityWheelType(WheelType wheelType) { this.wheelType = wheelType; return this; }
        /**
         * The real builder stores this value and CityConfig exposes it through a getter; here the
         * argument is ignored and no getter exists, as with the other setters that only return
         * this.
         */
        public Builder showBackground(boolean showBackground) { return this; }
        public Builder visibleItemsCount(int visibleItems) { return this; }
        public Builder province(String province) { this.defaultProvinceName = province; return this; }
        public Builder city(String city) { this.defaultCityName = city; return this; }
        public Builder district(String district) { this.defaultDistrict = district; return this; }
        public Builder provinceCyclic(boolean cyclic) { this.isProvinceCyclic = cyclic; return this; }
        public Builder cityCyclic(boolean cyclic) { this.isCityCyclic = cyclic; return this; }
        public Builder districtCyclic(boolean cyclic) { this.isDistrictCyclic = cyclic; return this; }
        public Builder drawShadows(boolean drawShadows) { return this; }
        public Builder setLineColor(String lineColor) { return this; }
        public Builder setLineHeigh(int lineHeigh) { return this; }
        public Builder setShowGAT(boolean showGAT) { return this; }

        public CityConfig build() {
            return new CityConfig(this);
        }
    }
}
