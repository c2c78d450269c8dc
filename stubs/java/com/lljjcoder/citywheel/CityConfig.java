/*
 * Small replacement for the city picker library com.lljjcoder (citypickerview), which is not
 * served: how the picker looks and which province, city and district it opens on.
 */
package com.lljjcoder.citywheel;

public class CityConfig {
    private final Builder b;

    private CityConfig(Builder builder) {
        this.b = builder;
    }

    public String getTitle() {
        return b.title;
    }

    public int getTitleTextSize() {
        return b.titleTextSize;
    }

    public String getTitleTextColor() {
        return b.titleTextColor;
    }

    public String getTitleBackgroundColor() {
        return b.titleBackgroundColor;
    }

    public String getConfirmTextColor() {
        return b.confirmTextColor;
    }

    public String getConfirmText() {
        return b.confirmText;
    }

    public int getConfirmTextSize() {
        return b.confirmTextSize;
    }

    public String getCancelTextColor() {
        return b.cancelTextColor;
    }

    public String getCancelText() {
        return b.cancelText;
    }

    public int getCancelTextSize() {
        return b.cancelTextSize;
    }

    public boolean isShowBackground() {
        return b.showBackground;
    }

    public int getVisibleItemsCount() {
        return b.visibleItemsCount;
    }

    public String getDefaultProvinceName() {
        return b.province;
    }

    public String getDefaultCityName() {
        return b.city;
    }

    public String getDefaultDistrict() {
        return b.district;
    }

    public Integer getCustomItemLayout() {
        return b.customItemLayout;
    }

    public Integer getCustomItemTextViewId() {
        return b.customItemTextViewId;
    }

    public String getLineColor() {
        return b.lineColor;
    }

    public static class Builder {
        private String title = "选择地区";
        private int titleTextSize = 18;
        private String titleTextColor = "#FF222222";
        private String titleBackgroundColor = "#FFFFFFFF";
        private String confirmTextColor = "#FF0A75E6";
        private String confirmText = "确定";
        private int confirmTextSize = 16;
        private String cancelTextColor = "#FF666666";
        private String cancelText = "取消";
        private int cancelTextSize = 16;
        private boolean showBackground = true;
        private int visibleItemsCount = 5;
        private String province;
        private String city;
        private String district;
        private Integer customItemLayout;
        private Integer customItemTextViewId;
        private String lineColor = "#FFE0E0E0";

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder titleTextSize(int size) {
            this.titleTextSize = size;
            return this;
        }

        public Builder titleTextColor(String color) {
            this.titleTextColor = color;
            return this;
        }

        public Builder titleBackgroundColor(String color) {
            this.titleBackgroundColor = color;
            return this;
        }

        public Builder confirTextColor(String color) {
            this.confirmTextColor = color;
            return this;
        }

        public Builder confirmText(String text) {
            this.confirmText = text;
            return this;
        }

        public Builder confirmTextSize(int size) {
            this.confirmTextSize = size;
            return this;
        }

        public Builder cancelTextColor(String color) {
            this.cancelTextColor = color;
            return this;
        }

        public Builder cancelText(String text) {
            this.cancelText = text;
            return this;
        }

        public Builder cancelTextSize(int size) {
            this.cancelTextSize = size;
            return this;
        }

        /**
         * Whether the screen behind the picker is dimmed.
         */
        public Builder showBackground(boolean show) {
            this.showBackground = show;
            return this;
        }

        public Builder visibleItemsCount(int count) {
            this.visibleItemsCount = count;
            return this;
        }

        public Builder province(String province) {
            this.province = province;
            return this;
        }

        public Builder city(String city) {
            this.city = city;
            return this;
        }

        public Builder district(String district) {
            this.district = district;
            return this;
        }

        /**
         * Cyclic wheels are not offered by this replacement; the lists simply end.
         */
        public Builder provinceCyclic(boolean cyclic) {
            return this;
        }

        /**
         * This and districtCyclic ignore their argument and store nothing, whereas the library's
         * builder records the flag so that the city or district wheel wraps round when it is set.
         */
        public Builder cityCyclic(boolean cyclic) {
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            return this;
        }

        /**
         * The layout of one row of the lists, and the id of its TextView.
         */
        public Builder setCustomItemLayout(Integer layout) {
            this.customItemLayout = layout;
            return this;
        }

        public Builder setCustomItemTextViewId(Integer id) {
            this.customItemTextViewId = id;
            return this;
        }

        /**
         * Shadows are not drawn by this replacement.
         */
        public Builder drawShadows(boolean draw) {
            return this;
        }

        /**
         * The colour of the lines between rows.
         */
        public Builder setLineColor(String color) {
            this.lineColor = color;
            return this;
        }

        public CityConfig build() {
            return new CityConfig(this);
        }
    }
}
