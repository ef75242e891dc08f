/*
 * Carries the data behind the home advert screen: one LimitBean with the pricing limits for a
 * module and site type, and a list of DayCountBean entries that pair a day with an int count.
 * TakeOutHomeAdvertContract's Model.loadData delivers it wrapped in a BaseResponseEntity, and its
 * View receives it. Every field starts as null or 0 until a setter runs. Getters hand back the
 * stored list objects themselves, so edits to a returned list change this entity.
 */
package com.norrorel.moduletakeout.shop.advert.entity;

import java.util.List;

public class TakeOutHomeAdvertEntity {

    /**
     * Single limit record; it stays null when no limit was set, so callers must check before
     * reading its prices.
     */
    private LimitBean limit;

    /**
     * One entry per advert day. The list is stored and returned as given, with no copying.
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

    /**
     * Prices and amounts are kept as text, so any arithmetic needs a parse first, and a null or
     * non-numeric value fails at that parse.
     */
    public static class LimitBean {
        private String module;
        private String site_type;
        private String daily_price;
        private String daily_amount;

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
         * One package option that pairs a day value with its price, both stored as text.
         */
        public static class PackagePriceBean {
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

    /**
     * The count is a primitive int, so an entry built without setCount reads 0 rather than null.
     */
    public static class DayCountBean {
        private String advert_day;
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
