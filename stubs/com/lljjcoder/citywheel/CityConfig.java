// Stand-in for citypicker (com.lljjcoder, citypickerview), not served by Maven Central:
// the picker settings the callers use (texts, colours, wheel type, default province/city/district).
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
    private boolean showBackground = true;
    private int visibleItems = 5;
    private String defaultProvinceName = "";
    private String defaultCityName = "";
    private String defaultDistrict = "";
    private boolean isProvinceCyclic = true;
    private boolean isCityCyclic = true;
    private boolean isDistrictCyclic = true;
    private boolean drawShadows = true;
    private String lineColor = "#C7C7C7";
    private int lineHeigh = 3;
    private boolean showGAT = false;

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
        showBackground = builder.showBackground;
        visibleItems = builder.visibleItems;
        defaultProvinceName = builder.defaultProvinceName;
        defaultCityName = builder.defaultCityName;
        defaultDistrict = builder.defaultDistrict;
        isProvinceCyclic = builder.isProvinceCyclic;
        isCityCyclic = builder.isCityCyclic;
        isDistrictCyclic = builder.isDistrictCyclic;
        drawShadows = builder.drawShadows;
        lineColor = builder.lineColor;
        lineHeigh = builder.lineHeigh;
        showGAT = builder.showGAT;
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
    public boolean isShowBackground() { return showBackground; }
    public int getVisibleItems() { return visibleItems; }
    public String getDefaultProvinceName() { return defaultProvinceName; }
    public String getDefaultCityName() { return defaultCityName; }
    public String getDefaultDistrict() { return defaultDistrict; }
    public boolean isProvinceCyclic() { return isProvinceCyclic; }
    public boolean isCityCyclic() { return isCityCyclic; }
    public boolean isDistrictCyclic() { return isDistrictCyclic; }
    public boolean isDrawShadows() { return drawShadows; }
    public String getLineColor() { return lineColor; }
    public int getLineHeigh() { return lineHeigh; }
    public boolean isShowGAT() { return showGAT; }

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
        private boolean showBackground = true;
        private int visibleItems = 5;
        private String defaultProvinceName = "";
        private String defaultCityName = "";
        private String defaultDistrict = "";
        private boolean isProvinceCyclic = true;
        private boolean isCityCyclic = true;
        private boolean isDistrictCyclic = true;
        private boolean drawShadows = true;
        private String lineColor = "#C7C7C7";
        private int lineHeigh = 3;
        private boolean showGAT = false;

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
        public Builder showBackground(boolean showBackground) { this.showBackground = showBackground; return this; }
        public Builder visibleItemsCount(int visibleItems) { this.visibleItems = visibleItems; return this; }
        public Builder province(String province) { this.defaultProvinceName = province; return this; }
        public Builder city(String city) { this.defaultCityName = city; return this; }
        public Builder district(String district) { this.defaultDistrict = district; return this; }
        public Builder provinceCyclic(boolean cyclic) { this.isProvinceCyclic = cyclic; return this; }
        public Builder cityCyclic(boolean cyclic) { this.isCityCyclic = cyclic; return this; }
        public Builder districtCyclic(boolean cyclic) { this.isDistrictCyclic = cyclic; return this; }
        public Builder drawShadows(boolean drawShadows) { this.drawShadows = drawShadows; return this; }
        public Builder setLineColor(String lineColor) { this.lineColor = lineColor; return this; }
        public Builder setLineHeigh(int lineHeigh) { this.lineHeigh = lineHeigh; return this; }
        public Builder setShowGAT(boolean showGAT) { this.showGAT = showGAT; return this; }

        public CityConfig build() {
            return new CityConfig(this);
        }
    }
}
