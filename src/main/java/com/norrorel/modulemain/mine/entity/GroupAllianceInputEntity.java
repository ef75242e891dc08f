/*
 * Holds a money breakdown: a bill amount, several _price fields, a bounty, platform and service
 * fees and a settlement amount, plus a list of OrderBean rows. The service and settlement amounts
 * also have text descriptions. Every amount is a String and no arithmetic happens here, so the
 * class does not enforce that any fields add up to bill_amount or settlement_free. Both this class
 * and the static nested OrderBean implement Serializable. OrderBean holds no reference to an outer
 * instance.
 */
package com.norrorel.modulemain.mine.entity;

import java.io.Serializable;
import java.util.List;

public class GroupAllianceInputEntity implements Serializable {

    /**
     * Values are stored as given, so formatting and decimal places come from whoever sets them.
     */
    private String bill_amount;
    private String first_price;
    private String shopkeeper_price;
    private String shop_price;
    private String terrace;
    private String province_price;
    private String city_price;
    private String area_price;
    private String bounty;

    //平台服务费
    private String platform_free;
    //服务费
    private String service_free;
    //服务费 文字说明
    private String service_free_desc;
    //结算金额
    private String settlement_free;
    //结算金额 文字说明
    private String settlement_free_desc;

    /**
     * Null until setOrder runs; the getter returns the stored list itself.
     */
    private List<OrderBean> order;

    public String getPlatform_free() {
        return platform_free;
    }

    public void setPlatform_free(String platform_free) {
        this.platform_free = platform_free;
    }

    public String getService_free() {
        return service_free;
    }

    public void setService_free(String service_free) {
        this.service_free = service_free;
    }

    public String getService_free_desc() {
        return service_free_desc;
    }

    public void setService_free_desc(String service_free_desc) {
        this.service_free_desc = service_free_desc;
    }

    public String getSettlement_free() {
        return settlement_free;
    }

    public void setSettlement_free(String settlement_free) {
        this.settlement_free = settlement_free;
    }

    public String getSettlement_free_desc() {
        return settlement_free_desc;
    }

    public void setSettlement_free_desc(String settlement_free_desc) {
        this.settlement_free_desc = settlement_free_desc;
    }
    public String getBill_amount() {
        return bill_amount;
    }

    public void setBill_amount(String bill_amount) {
        this.bill_amount = bill_amount;
    }

    public String getFirst_price() {
        return first_price;
    }

    public void setFirst_price(String first_price) {
        this.first_price = first_price;
    }

    public String getShop_price() {
        return shop_price;
    }

    public void setShop_price(String shop_price) {
        this.shop_price = shop_price;
    }

    public String getShopkeeper_price() {
        return shopkeeper_price;
    }

    public void setShopkeeper_price(String shopkeeper_price) {
        this.shopkeeper_price = shopkeeper_price;
    }

    public String getTerrace() {
        return terrace;
    }

    public void setTerrace(String terrace) {
        this.terrace = terrace;
    }

    public String getProvince_price() {
        return province_price;
    }

    public void setProvince_price(String province_price) {
        this.province_price = province_price;
    }

    public String getCity_price() {
        return city_price;
    }

    public void setCity_price(String city_price) {
        this.city_price = city_price;
    }

    public String getArea_price() {
        return area_price;
    }

    public void setArea_price(String area_price) {
        this.area_price = area_price;
    }

    public String getBounty() {
        return bounty;
    }

    public void setBounty(String bounty) {
        this.bounty = bounty;
    }

    public List<OrderBean> getOrder() {
        return order;
    }

    public void setOrder(List<OrderBean> order) {
        this.order = order;
    }

    /**
     * Static, so rows can be built without a GroupAllianceInputEntity instance, unlike
     * CheckingDetailsEntity.RecordList.
     */
    public static class OrderBean implements Serializable {
        //订单编号
        private String order_bn;
        //支付时间
        private String pay_time;
        /**
         * goods_fee, goods_cost and delivery_fee are separate Strings; nothing here relates them
         * to each other.
         */
        private String goods_fee;
        /**
         * order_type is text, and this class defines no set of allowed values for it.
         */
        private String order_type;
        private String avatar;
        private String nick_name;
        //配送费
        private String delivery_fee;
        //商品费用
        private String goods_cost;

        public String getGoods_cost() {
            return goods_cost;
        }

        public void setGoods_cost(String goods_cost) {
            this.goods_cost = goods_cost;
        }

        public String getDelivery_fee() {
            return delivery_fee;
        }

        public void setDelivery_fee(String delivery_fee) {
            this.delivery_fee = delivery_fee;
        }

        public String getOrder_bn() {
            return order_bn;
        }

        public void setOrder_bn(String order_bn) {
            this.order_bn = order_bn;
        }

        public String getPay_time() {
            return pay_time;
        }

        public void setPay_time(String pay_time) {
            this.pay_time = pay_time;
        }

        public String getGoods_fee() {
            return goods_fee;
        }

        public void setGoods_fee(String goods_fee) {
            this.goods_fee = goods_fee;
        }

        public String getOrder_type() {
            return order_type;
        }

        public void setOrder_type(String order_type) {
            this.order_type = order_type;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }
    }
}
