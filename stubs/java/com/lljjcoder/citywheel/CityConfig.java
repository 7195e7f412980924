// Stand-in for CityPicker (com.lljjcoder): how the city picker looks and which wheels and first choices it shows.
package com.lljjcoder.citywheel;

public class CityConfig {
    public enum WheelType {
        PRO, PRO_CITY, PRO_CITY_DIS
    }

    final String title;
    final int titleTextSize;
    final String titleTextColor;
    final String titleBackgroundColor;
    final String confirmTextColor;
    final String confirmText;
    final int confirmTextSize;
    final String cancelTextColor;
    final String cancelText;
    final int cancelTextSize;
    final WheelType wheelType;
    final String province;
    final String city;
    final boolean provinceCyclic;
    final boolean cityCyclic;
    final boolean districtCyclic;

    private CityConfig(Builder builder) {
        title = builder.title;
        titleTextSize = builder.titleTextSize;
        titleTextColor = builder.titleTextColor;
        titleBackgroundColor = builder.titleBackgroundColor;
        confirmTextColor = builder.confirmTextColor;
        confirmText = builder.confirmText;
        confirmTextSize = builder.confirmTextSize;
        cancelTextColor = builder.cancelTextColor;
        cancelText = builder.cancelText;
        cancelTextSize = builder.cancelTextSize;
        wheelType = builder.wheelType;
        province = builder.province;
        city = builder.city;
        provinceCyclic = builder.provinceCyclic;
        cityCyclic = builder.cityCyclic;
        districtCyclic = builder.districtCyclic;
    }

    public String getTitle() {
        return title;
    }

    public int getTitleTextSize() {
        return titleTextSize;
    }

    public String getTitleTextColor() {
        return titleTextColor;
    }

    public String getTitleBackgroundColor() {
        return titleBackgroundColor;
    }

    public String getConfirmTextColor() {
        return confirmTextColor;
    }

    public String getConfirmText() {
        return confirmText;
    }

    public int getConfirmTextSize() {
        return confirmTextSize;
    }

    public String getCancelTextColor() {
        return cancelTextColor;
    }

    public String getCancelText() {
        return cancelText;
    }

    public int getCancelTextSize() {
        return cancelTextSize;
    }

    public WheelType getWheelType() {
        return wheelType;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public boolean isProvinceCyclic() {
        return provinceCyclic;
    }

    public boolean isCityCyclic() {
        return cityCyclic;
    }

    public boolean isDistrictCyclic() {
        return districtCyclic;
    }

    public static class Builder {
        private String title = "";
        private int titleTextSize = 18;
        private String titleTextColor = "#333333";
        private String titleBackgroundColor = "#FFFFFF";
        private String confirmTextColor = "#0000FF";
        private String confirmText = "OK";
        private int confirmTextSize = 16;
        private String cancelTextColor = "#999999";
        private String cancelText = "Cancel";
        private int cancelTextSize = 16;
        private WheelType wheelType = WheelType.PRO_CITY_DIS;
        private String province;
        private String city;
        private boolean provinceCyclic = true;
        private boolean cityCyclic = true;
        private boolean districtCyclic = true;

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder titleTextSize(int size) {
            titleTextSize = size;
            return this;
        }

        public Builder titleTextColor(String color) {
            titleTextColor = color;
            return this;
        }

        public Builder titleBackgroundColor(String color) {
            titleBackgroundColor = color;
            return this;
        }

        public Builder confirTextColor(String color) {
            confirmTextColor = color;
            return this;
        }

        public Builder confirmText(String text) {
            confirmText = text;
            return this;
        }

        public Builder confirmTextSize(int size) {
            confirmTextSize = size;
            return this;
        }

        public Builder cancelTextColor(String color) {
            cancelTextColor = color;
            return this;
        }

        public Builder cancelText(String text) {
            cancelText = text;
            return this;
        }

        public Builder cancelTextSize(int size) {
            cancelTextSize = size;
            return this;
        }

        public Builder setCityWheelType(WheelType type) {
            wheelType = type;
            return this;
        }

        /** The dialog always dims what is behind it. */
        public Builder showBackground(boolean show) {
            return this;
        }

        /** The wheels show the platform's number of rows. */
        public Builder visibleItemsCount(int count) {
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

        public Builder provinceCyclic(boolean cyclic) {
            provinceCyclic = cyclic;
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            cityCyclic = cyclic;
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            districtCyclic = cyclic;
            return this;
        }

        /** Rows are drawn by the platform wheel, so item layouts, shadows and lines keep its look. */
        public Builder setCustomItemLayout(int layoutId) {
            return this;
        }

        /**
         * Like the three setters after it, this ignores its argument here; in CityPicker these set
         * the id of the text view inside a custom item layout, whether the wheels draw shading,
         * and the colour and height of the divider lines.
         */
        public Builder setCustomItemTextViewId(int textViewId) {
            return this;
        }

        public Builder drawShadows(boolean draw) {
            return this;
        }

        public Builder setLineColor(String color) {
            return this;
        }

        public Builder setLineHeigh(int height) {
            return this;
        }

        /** The bundled data has no Hong Kong, Macao or Taiwan entries either way. */
        public Builder setShowGAT(boolean show) {
            return this;
        }

        public CityConfig build() {
            return new CityConfig(this);
        }
    }
}
