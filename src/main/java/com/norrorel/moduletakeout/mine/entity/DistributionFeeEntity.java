/*
 * Holds one delivery fee record as mostly string fields plus three int flags, filled and read only
 * through paired getters and setters. Prices and distances stay as text, so any arithmetic needs
 * the caller to parse them and to handle null or non-numeric values. toString builds a one-line
 * summary of most fields.
 */
package com.norrorel.moduletakeout.mine.entity;

public class DistributionFeeEntity {

    /**
     * Ids and timestamps are plain strings with no format check.
     */
    private String id;
    private String shop_id;
    private String delivery_scope;
    private String delivery_max_scope;
    /**
     * Scope and price values are text; parsing them with Float.parseFloat, for example, throws on
     * null or malformed input.
     */
    private String delivery_price;
    private String delivery_exceed_price;
    /**
     * is_delivery_discount, status and delivery_service default to 0 when never set, which cannot
     * be told apart from an explicit 0.
     */
    private int is_delivery_discount;
    private String delivery_discount_price;
    private int status;
    private String create_time;
    private String update_time;
    private int delivery_service;

    public int getIs_delivery_discount() {
        return is_delivery_discount;
    }

    public void setIs_delivery_discount(int is_delivery_discount) {
        this.is_delivery_discount = is_delivery_discount;
    }

    public String getDelivery_discount_price() {
        return delivery_discount_price;
    }

    public void setDelivery_discount_price(String delivery_discount_price) {
        this.delivery_discount_price = delivery_discount_price;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setDelivery_scope(String delivery_scope) {
        this.delivery_scope = delivery_scope;
    }

    public String getDelivery_scope() {
        return delivery_scope;
    }

    public void setDelivery_max_scope(String delivery_max_scope) {
        this.delivery_max_scope = delivery_max_scope;
    }

    public String getDelivery_max_scope() {
        return delivery_max_scope;
    }

    public void setDelivery_price(String delivery_price) {
        this.delivery_price = delivery_price;
    }

    public String getDelivery_price() {
        return delivery_price;
    }

    public void setDelivery_exceed_price(String delivery_exceed_price) {
        this.delivery_exceed_price = delivery_exceed_price;
    }

    public String getDelivery_exceed_price() {
        return delivery_exceed_price;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getDelivery_service() {
        return delivery_service;
    }

    public void setDelivery_service(int delivery_service) {
        this.delivery_service = delivery_service;
    }

    @Override
    public String toString() {
        // Lists every field except is_delivery_discount and delivery_discount_price, so those two
        // never appear in the result; a null string prints as the word null inside quotes, e.g.
        // id='null'.
        return "DistributionFeeEntity{" +
                "id='" + id + '\'' +
                ", delivery_service=" + delivery_service +
                ", shop_id='" + shop_id + '\'' +
                ", delivery_scope='" + delivery_scope + '\'' +
                ", delivery_max_scope='" + delivery_max_scope + '\'' +
                ", delivery_price='" + delivery_price + '\'' +
                ", delivery_exceed_price='" + delivery_exceed_price + '\'' +
                ", status=" + status +
                ", create_time='" + create_time + '\'' +
                ", update_time='" + update_time + '\'' +
                '}';
    }

}
