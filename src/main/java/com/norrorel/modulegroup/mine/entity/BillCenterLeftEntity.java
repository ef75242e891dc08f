/*
 * Carries one page of a bill list: paging values, a count, a total fee string and a list of
 * per-order rows, each row holding ids, a status and many preformatted text fields. The outer
 * class only stores and returns these values; it does no paging arithmetic and does not relate
 * count or total_fee to the rows in data. Both classes implement Serializable, so a page and its
 * rows can be written together with Java serialization as long as the list set into data is itself
 * serializable.
 */
package com.norrorel.modulegroup.mine.entity;

import java.io.Serializable;
import java.util.List;

public class BillCenterLeftEntity implements Serializable {

    /**
     * total and last_page are typed Object, so they accept a number, a string or null alike; a
     * caller must check the runtime type before casting, or a ClassCastException follows.
     */
    private Object total;
    /**
     * per_page is a String while current_page is an int, so computing an offset such as
     * (current_page - 1) * per_page needs per_page parsed first; with current_page 3 and per_page
     * "20" that gives 40.
     */
    private String per_page;
    private int current_page;
    private Object last_page;
    /**
     * count is an independent int; nothing here checks it against data.size() or the paging
     * fields.
     */
    private int count;
    /**
     * total_fee is text and is not derived from the rows' pay_fee values.
     */
    private String total_fee;
    /**
     * Starts null; the getter returns this exact list, so adding to or clearing it through the
     * getter changes this page.
     */
    private List<DataBean> data;

    public Object getTotal() {
        return total;
    }

    public void setTotal(Object total) {
        this.total = total;
    }

    public String getPer_page() {
        return per_page;
    }

    public void setPer_page(String per_page) {
        this.per_page = per_page;
    }

    public int getCurrent_page() {
        return current_page;
    }

    public void setCurrent_page(int current_page) {
        this.current_page = current_page;
    }

    public Object getLast_page() {
        return last_page;
    }

    public void setLast_page(Object last_page) {
        this.last_page = last_page;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getTotal_fee() {
        return total_fee;
    }

    public void setTotal_fee(String total_fee) {
        this.total_fee = total_fee;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One bill row, static and Serializable so rows can be created without an outer instance and
     * serialized inside the outer list.
     */
    public static class DataBean implements Serializable {

        /**
         * The id fields, order_status and buy_type are ints defaulting to 0, so an unset id cannot
         * be told apart from an id of 0.
         */
        private int id;
        private int custom_uid;
        private int shop_id;
        private int alliance_id;
        private int order_status;
        /**
         * pay_fee holds the raw amount as a string and pay_fee_text a separate display string; the
         * class keeps no link between them, so setting one leaves the other unchanged.
         */
        private String pay_fee;
        private String order_bn;
        private String create_time;
        private int buy_type;
        /**
         * Each field ending in _text is an independent string, set and read on its own; none is
         * computed from pay_fee or order_status here.
         */
        private String order_status_text;
        private String profit_text;
        private String pay_fee_text;
        private String inviter1_fee_text;
        private String inviter2_fee_text;
        private String shop_price_text;
        private String shopkeeper_price_text;
        private String terrace_text;
        private String province_price_text;
        private String city_price_text;
        private String area_price_text;
        private String bounty_text;
        /**
         * revenue is a plain string with no relation to profit_text enforced here.
         */
        private String revenue;
        private String pay_name;
        /**
         * The last three fields are free strings; an empty or null value passes through the
         * getters unchanged.
         */
        private String al_reg_name;
        private String shop_al_reg_name;
        private String shop_al_avatar;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getCustom_uid() {
            return custom_uid;
        }

        public void setCustom_uid(int custom_uid) {
            this.custom_uid = custom_uid;
        }

        public int getShop_id() {
            return shop_id;
        }

        public void setShop_id(int shop_id) {
            this.shop_id = shop_id;
        }

        public int getAlliance_id() {
            return alliance_id;
        }

        public void setAlliance_id(int alliance_id) {
            this.alliance_id = alliance_id;
        }

        public int getOrder_status() {
            return order_status;
        }

        public void setOrder_status(int order_status) {
            this.order_status = order_status;
        }

        public String getPay_fee() {
            return pay_fee;
        }

        public void setPay_fee(String pay_fee) {
            this.pay_fee = pay_fee;
        }

        public String getOrder_bn() {
            return order_bn;
        }

        public void setOrder_bn(String order_bn) {
            this.order_bn = order_bn;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public int getBuy_type() {
            return buy_type;
        }

        public void setBuy_type(int buy_type) {
            this.buy_type = buy_type;
        }

        public String getOrder_status_text() {
            return order_status_text;
        }

        public void setOrder_status_text(String order_status_text) {
            this.order_status_text = order_status_text;
        }

        public String getProfit_text() {
            return profit_text;
        }

        public void setProfit_text(String profit_text) {
            this.profit_text = profit_text;
        }

        public String getPay_fee_text() {
            return pay_fee_text;
        }

        public void setPay_fee_text(String pay_fee_text) {
            this.pay_fee_text = pay_fee_text;
        }

        public String getInviter1_fee_text() {
            return inviter1_fee_text;
        }

        public void setInviter1_fee_text(String inviter1_fee_text) {
            this.inviter1_fee_text = inviter1_fee_text;
        }

        public String getInviter2_fee_text() {
            return inviter2_fee_text;
        }

        public void setInviter2_fee_text(String inviter2_fee_text) {
            this.inviter2_fee_text = inviter2_fee_text;
        }

        public String getShop_price_text() {
            return shop_price_text;
        }

        public void setShop_price_text(String shop_price_text) {
            this.shop_price_text = shop_price_text;
        }

        public String getShopkeeper_price_text() {
            return shopkeeper_price_text;
        }

        public void setShopkeeper_price_text(String shopkeeper_price_text) {
            this.shopkeeper_price_text = shopkeeper_price_text;
        }

        public String getTerrace_text() {
            return terrace_text;
        }

        public void setTerrace_text(String terrace_text) {
            this.terrace_text = terrace_text;
        }

        public String getProvince_price_text() {
            return province_price_text;
        }

        public void setProvince_price_text(String province_price_text) {
            this.province_price_text = province_price_text;
        }

        public String getCity_price_text() {
            return city_price_text;
        }

        public void setCity_price_text(String city_price_text) {
            this.city_price_text = city_price_text;
        }

        public String getArea_price_text() {
            return area_price_text;
        }

        public void setArea_price_text(String area_price_text) {
            this.area_price_text = area_price_text;
        }

        public String getBounty_text() {
            return bounty_text;
        }

        public void setBounty_text(String bounty_text) {
            this.bounty_text = bounty_text;
        }

        public String getRevenue() {
            return revenue;
        }

        public void setRevenue(String revenue) {
            this.revenue = revenue;
        }

        public String getPay_name() {
            return pay_name;
        }

        public void setPay_name(String pay_name) {
            this.pay_name = pay_name;
        }

        public String getAl_reg_name() {
            return al_reg_name;
        }

        public void setAl_reg_name(String al_reg_name) {
            this.al_reg_name = al_reg_name;
        }

        public String getShop_al_reg_name() {
            return shop_al_reg_name;
        }

        public void setShop_al_reg_name(String shop_al_reg_name) {
            this.shop_al_reg_name = shop_al_reg_name;
        }

        public String getShop_al_avatar() {
            return shop_al_avatar;
        }

        public void setShop_al_avatar(String shop_al_avatar) {
            this.shop_al_avatar = shop_al_avatar;
        }
    }
}
