/*
 * Serializable holder for editing a ticket offer. It holds float prices, an int flag and an int
 * scope; stock, limits and four times as strings; text fields; and extra fields that the existing
 * comment sets apart. Every accessor stores or returns the field directly, with no checks. Unset
 * primitives read as 0 and unset strings read as null.
 */
package com.norrorel.modulegroup.shop.entity;

import java.io.Serializable;

public class TicketEdit implements Serializable {


    /**
     * goods_id : 110
     * market_price : 100.00
     * sale_price : 50.00
     * pink_price : 0.00
     * pink_status : 1
     * stock_amount : 1
     * limit_amount : 1
     * start_time : 1569588256
     * end_time : 1570888691
     * unavailable_time : 1572325306
     * available_time : 1569502680
     */

    private String goods_id;
    /**
     * Float prices approximate decimals: Float.toString prints 50.00 as 50.0, so showing two
     * decimals needs explicit formatting.
     */
    private float market_price;
    private float sale_price;
    private float pink_price;
    /**
     * An int, so it reads as 0 until set.
     */
    private int pink_status;
    /**
     * Counts held as text need parsing before numeric comparison, and an empty string makes
     * Integer.parseInt throw NumberFormatException.
     */
    private String stock_amount;
    private String limit_amount;
    /**
     * Times are strings, so compare them only after parsing; text order of numbers with unequal
     * length differs from numeric order.
     */
    private String start_time;
    private String end_time;
    private String unavailable_time;
    private String available_time;
    private String goods_subtitle;  //商家补充
    private String booking;
    private String desc;
    /**
     * An int, so unset reads as 0, and no range of codes is enforced here.
     */
    private int use_scope;

    //以上为票务参数，以下为餐饮补充
    private String once_limit;
    /**
     * Text rather than float, unlike the prices.
     */
    private String promo_ratio;  //销售佣金

    public String getPromo_ratio() {
        return promo_ratio;
    }

    public void setPromo_ratio(String promo_ratio) {
        this.promo_ratio = promo_ratio;
    }

    public String getGoods_subtitle() {
        return goods_subtitle;
    }

    public void setGoods_subtitle(String goods_subtitle) {
        this.goods_subtitle = goods_subtitle;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public float getMarket_price() {
        return market_price;
    }

    public void setMarket_price(float market_price) {
        this.market_price = market_price;
    }

    public float getSale_price() {
        return sale_price;
    }

    public void setSale_price(float sale_price) {
        this.sale_price = sale_price;
    }

    public float getPink_price() {
        return pink_price;
    }

    public void setPink_price(float pink_price) {
        this.pink_price = pink_price;
    }

    public int getPink_status() {
        return pink_status;
    }

    public void setPink_status(int pink_status) {
        this.pink_status = pink_status;
    }

    public String getStock_amount() {
        return stock_amount;
    }

    public void setStock_amount(String stock_amount) {
        this.stock_amount = stock_amount;
    }

    public String getLimit_amount() {
        return limit_amount;
    }

    public void setLimit_amount(String limit_amount) {
        this.limit_amount = limit_amount;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getUnavailable_time() {
        return unavailable_time;
    }

    public void setUnavailable_time(String unavailable_time) {
        this.unavailable_time = unavailable_time;
    }

    public String getAvailable_time() {
        return available_time;
    }

    public void setAvailable_time(String available_time) {
        this.available_time = available_time;
    }

    public String getBooking() {
        return booking;
    }

    public void setBooking(String booking) {
        this.booking = booking;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getUse_scope() {
        return use_scope;
    }

    public void setUse_scope(int use_scope) {
        this.use_scope = use_scope;
    }

    public String getOnce_limit() {
        return once_limit;
    }

    /**
     * Stores the value as given, including null or empty.
     */
    public void setOnce_limit(String once_limit) {
        this.once_limit = once_limit;
    }
}
