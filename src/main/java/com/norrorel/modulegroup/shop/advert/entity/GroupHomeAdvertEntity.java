/*
 * Models a result with two parts: one LimitBean, which holds price and amount limits plus a list
 * of package prices, and a list of DayCountBean entries that each pair a day with a count. Every
 * class is a plain holder with no validation. The nested beans are static, so each can be created
 * without an outer instance. Lists are stored and returned by reference and may be null.
 */
package com.norrorel.modulegroup.shop.advert.entity;

import java.util.List;

public class GroupHomeAdvertEntity {


    /**
     * Stays null until set, so callers must check it before reading any limit value.
     */
    private LimitBean limit;
    /**
     * The getter returns this same list object, so changes made through it are seen by every
     * holder of the entity.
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
        /**
         * module : 1
         * site_type : 1
         * daily_price : 100
         * daily_amount : 10
         * package_price : [{"day":"1","price":"100"}]
         */

        private String module;
        private String site_type;
        private String daily_price;
        private String daily_amount;
        /**
         * Readers must handle both a null list and an empty one, since nothing here fills in a
         * default.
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

        /**
         * Pairs a day value with a price, both kept as text.
         */
        public static class PackagePriceBean {
            /**
             * day : 1
             * price : 100
             */

            private String day;
            /**
             * Text, so a price must be parsed before arithmetic; an empty string makes parsing
             * throw.
             */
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
        /**
         * advert_day : 2019-8-28
         * count : 0
         */

        private String advert_day;
        /**
         * An int, so an entry with no count set reads as 0, while the String fields in these beans
         * read as null.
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
