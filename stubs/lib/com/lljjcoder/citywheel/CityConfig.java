// Stand-in for the city picker's CityConfig: title, initial selection, wrapping and colours of the picker.
package com.lljjcoder.citywheel;

public class CityConfig {
    public final String title;
    public final String province;
    public final String city;
    public final String district;
    public final boolean provinceCyclic;
    public final boolean cityCyclic;
    public final boolean districtCyclic;
    public final String cancelTextColor;
    public final String confirmTextColor;
    public final String titleTextColor;
    public final String titleBackgroundColor;

    private CityConfig(Builder b) {
        title = b.title;
        province = b.province;
        city = b.city;
        district = b.district;
        provinceCyclic = b.provinceCyclic;
        cityCyclic = b.cityCyclic;
        districtCyclic = b.districtCyclic;
        cancelTextColor = b.cancelTextColor;
        confirmTextColor = b.confirmTextColor;
        titleTextColor = b.titleTextColor;
        titleBackgroundColor = b.titleBackgroundColor;
    }

    public static class Builder {
        private String title = "选择地区";
        private String province;
        private String city;
        private String district;
        private boolean provinceCyclic = true;
        private boolean cityCyclic = true;
        private boolean districtCyclic = true;
        private String cancelTextColor = "#000000";
        private String confirmTextColor = "#0000FF";
        private String titleTextColor = "#000000";
        private String titleBackgroundColor = "#E9E9E9";

        public Builder title(String title) {
            this.title = title;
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

        public Builder cancelTextColor(String color) {
            cancelTextColor = color;
            return this;
        }

        public Builder confirTextColor(String color) {
            confirmTextColor = color;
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

        public CityConfig build() {
            return new CityConfig(this);
        }
    }
}
