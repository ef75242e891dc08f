/*
 * Groups the trade breakdown of one settled order: a nested Order with its fees and times, a list
 * of Goods_list line items, and top-level income, fee and discount strings, some with description
 * texts. Every member is a field with a plain getter and setter, so nothing here computes totals,
 * parses amounts or checks that the parts add up to bill_amount. Amounts stay strings, and any
 * field never set reads null, so callers must parse and null-check before any arithmetic or
 * display.
 */
package com.norrorel.modulemain.mine.entity;

import java.util.List;

/**
 * Description :外卖进账收益结单交易明细
 */
public class TakeOutInputTradeEntity {
    /**
     * 订单信息
     */
    private Order order;
    /**
     * 商品列表
     */
    private List<Goods_list> goods_list;

    /**
     * 当前订单的进账收益
     */
    private String bill_amount;

    /**
     * 平台费用
     */
    private String platform_free;

    /**
     * 服务费用
     */
    private String service_free;

    /**
     * 结算费用
     */
    private String settlement_free;
    /**
     * Only the text form of the order type is kept at this level; there is no numeric type field
     * beside it here.
     */
    private String order_type_text;
    public void setOrder_type_text(String order_type_text) {
        this.order_type_text = order_type_text;
    }
    public String getOrder_type_text() {
        return order_type_text;
    }
    /**
     * 服务费用描述
     */
    private String service_free_desc;

    /**
     * These accessors come before the field they use; Java allows this, because the order of field
     * declarations inside a class does not affect methods.
     */
    public String getTotal_discount_fee() {
        return total_discount_fee;
    }

    public void setTotal_discount_fee(String total_discount_fee) {
        this.total_discount_fee = total_discount_fee;
    }

    private String total_discount_fee;
    /**
     * The discount parts are independent strings, and total_discount_fee is not derived from them,
     * so a caller that sets the parts must also set the total itself.
     */
    private String shop_full_reduction_discount_fee;

    public String getShop_full_reduction_discount_fee() {
        return shop_full_reduction_discount_fee;
    }

    public String getShop_first_order_discount_fee() {
        return shop_first_order_discount_fee;
    }

    /**
     * platform_fee is a different field from platform_free, the one commented as platform cost, so
     * the two getters can return different values and the right one must be chosen by its exact
     * name.
     */
    public String getPlatform_fee() {
        return platform_fee;
    }

    public String getDiscount_price() {
        return discount_price;
    }

    public String getShop_bear_delivery_fee() {
        return shop_bear_delivery_fee;
    }

    public void setShop_full_reduction_discount_fee(String shop_full_reduction_discount_fee) {
        this.shop_full_reduction_discount_fee = shop_full_reduction_discount_fee;
    }

    public void setShop_first_order_discount_fee(String shop_first_order_discount_fee) {
        this.shop_first_order_discount_fee = shop_first_order_discount_fee;
    }

    public void setPlatform_fee(String platform_fee) {
        this.platform_fee = platform_fee;
    }

    public void setDiscount_price(String discount_price) {
        this.discount_price = discount_price;
    }

    public void setShop_bear_delivery_fee(String shop_bear_delivery_fee) {
        this.shop_bear_delivery_fee = shop_bear_delivery_fee;
    }

    /**
     * These fields are declared after their accessors and start uninitialized, so each reads null
     * until its setter runs.
     */
    private String platform_fee;
    private String discount_price;
    private String shop_bear_delivery_fee;
    private String shop_first_order_discount_fee;

    /**
     * 结算费用描述
     */
    private String settlement_free_desc;

    public String getBill_amount() {
        return bill_amount;
    }

    public void setBill_amount(String bill_amount) {
        this.bill_amount = bill_amount;
    }

    /**
     * Returns the stored list itself, not a copy; it is null if setGoods_list was never called, so
     * loops over it need a null check.
     */
    public List<Goods_list> getGoods_list() {
        return goods_list;
    }

    public void setGoods_list(List<Goods_list> goods_list) {
        this.goods_list = goods_list;
    }

    /**
     * Returns null until setOrder is called, so chained calls such as getOrder().getTotal_fee()
     * need a guard first.
     */
    public Order getOrder() {
        return order;
    }

    public void setOrder(Order order) {
        this.order = order;
    }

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

    /**
     * A static nested class holding the order header. Fees, times and the order number are
     * strings, and the only numeric field is delivery_service.
     */
    public static class Order {
        private String goods_fee;
        private String id;
        private String delivery_fee;
        private String packing_fee;
        private String total_fee;
        private String pay_time;
        private String receive_time;
        private String order_bn;
        /**
         * delivery_service is a primitive int, so an unset value reads 0; this class gives no
         * meaning to any of its values.
         */
        private int delivery_service;
        private String finish_time;
        /**
         * This order-level discount is not tied to the outer total_discount_fee, and neither is
         * updated when the other changes.
         */
        private String discount_fee;

        public void setId(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public void setGoods_fee(String goods_fee) {
            this.goods_fee = goods_fee;
        }

        public String getGoods_fee() {
            return goods_fee;
        }

        public void setDelivery_fee(String delivery_fee) {
            this.delivery_fee = delivery_fee;
        }

        public String getDelivery_fee() {
            return delivery_fee;
        }

        public void setPacking_fee(String packing_fee) {
            this.packing_fee = packing_fee;
        }

        public String getPacking_fee() {
            return packing_fee;
        }

        public void setTotal_fee(String total_fee) {
            this.total_fee = total_fee;
        }

        public String getTotal_fee() {
            return total_fee;
        }

        public String getPay_time() {
            return pay_time;
        }

        public void setPay_time(String pay_time) {
            this.pay_time = pay_time;
        }

        public String getReceive_time() {
            return receive_time;
        }

        public void setReceive_time(String receive_time) {
            this.receive_time = receive_time;
        }

        public void setOrder_bn(String order_bn) {
            this.order_bn = order_bn;
        }

        public String getOrder_bn() {
            return order_bn;
        }

        public void setDelivery_service(int delivery_service) {
            this.delivery_service = delivery_service;
        }

        public int getDelivery_service() {
            return delivery_service;
        }

        public String getFinish_time() {
            return finish_time;
        }

        public void setFinish_time(String finish_time) {
            this.finish_time = finish_time;
        }

        public String getDiscount_fee() {
            return discount_fee;
        }

        public void setDiscount_fee(String discount_fee) {
            this.discount_fee = discount_fee;
        }
    }

    /**
     * One purchased line item, with price and quantity both kept as text. A caller that works out
     * a line amount must parse both first; for example, sale_price "12.50" and goods_num "2" give
     * 25.00.
     */
    public static  class Goods_list{
        private String sale_price;
        private String goods_title;
        private String goods_num;

        public void setGoods_title(String goods_title) {
            this.goods_title = goods_title;
        }

        public String getGoods_title() {
            return goods_title;
        }

        public void setGoods_num(String goods_num) {
            this.goods_num = goods_num;
        }

        public String getGoods_num() {
            return goods_num;
        }

        public void setSale_price(String sale_price) {
            this.sale_price = sale_price;
        }

        public String getSale_price() {
            return sale_price;
        }
    }
}
