/*
 * Data holder for the home-advert payload, used as the type parameter of ShopHomeAdvertContract's
 * loadData. It holds one LimitBean with pricing for a module and site type, and a list of per-day
 * counts. Nothing is computed or validated. Every reference field may be null until set, while
 * count reads 0.
 */
package com.norrorel.moduleshop.shop.advert.entity;

import java.util.List;

public class ShopHomeAdvertEntity {

    private LimitBean limit;
    /**
     * Each entry pairs a day string with an int count; the list is null when the payload sets
     * none.
     */
    private List<DayCountBean> day_count;

    public LimitBean getLimit() {
        return limit;
    }

    public void setLimit(LimitBean limit) {
        this.limit = limit;
    }

    public List<DayCountBean> getDay_count() {
        return day_count;
    }

    public void setDay_count(List<DayCountBean> day_count) {
        this.day_count = day_count;
    }

    public static class LimitBean {

        private String module;
        private String site_type;
        /**
         * Prices and amounts are kept as text, so any arithmetic must parse them first and handle
         * null or non-numeric values.
         */
        private String daily_price;
        private String daily_amount;
        /**
         * Package offers as day/price pairs, both strings; no ordering or uniqueness of days is
         * enforced here.
         */
        private List<PackagePriceBean> package_price;

        public String getModule() {
            return module;
        }

        public void setModule(String module) {
            this.module = module;
        }

        public String getSite_type() {
            return site_type;
        }

        public void setSite_type(String site_type) {
            this.site_type = site_type;
        }

        public String getDaily_price() {
            return daily_price;
        }

        public void setDaily_price(String daily_price) {
            this.daily_price = daily_price;
        }

        public String getDaily_amount() {
            return daily_amount;
        }

        public void setDaily_amount(String daily_amount) {
            this.daily_amount = daily_amount;
        }

        public List<PackagePriceBean> getPackage_price() {
            return package_price;
        }

        public void setPackage_price(List<PackagePriceBean> package_price) {
            this.package_price = package_price;
        }

        public static class PackagePriceBean {

            /**
             * Both values are plain strings, with no check that they hold numbers.
             */
            private String day;
            private String price;

            public String getDay() {
                return day;
            }

            public void setDay(String day) {
                this.day = day;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }
        }
    }

    public static class DayCountBean {

        private String advert_day;
        /**
         * Primitive int, so an unset count reads 0, unlike the String fields here, which read
         * null.
         */
        private int count;

        public String getAdvert_day() {
            return advert_day;
        }

        public void setAdvert_day(String advert_day) {
            this.advert_day = advert_day;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
