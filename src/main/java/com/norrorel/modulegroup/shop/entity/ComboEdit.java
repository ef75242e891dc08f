/*
 * Serializable holder for editing a combo offer. It holds prices and flags as numbers; stock,
 * limits and four times as strings; two image lists; a list of GoodsDetail entries from
 * TicketOrComboDetailsEntity; and several extra text fields. Getters and setters store and return
 * values and lists by reference, with no validation. Java serialization of an instance succeeds
 * only when goods_detail's list and every GoodsDetail element in it are serializable too.
 */
package com.norrorel.modulegroup.shop.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ComboEdit implements Serializable {

    /**
     * goods_id : 104
     * refund_type : 1
     * cover_image :
     * detail_image :
     * market_price : 2000.00
     * sale_price : 1000.00
     * pink_price : 0.00
     * pink_status : 1
     * stock_amount : 123
     * limit_amount : 1
     * goods_detail : [{"sku_id":"1485","goods_num":"1","goods_title":"前台","sku_title":"nned看"}]
     * start_time : 1569567774
     * end_time : 1572247774
     * unavailable_time : 1572247774
     * available_time : 1569151800
     */

    private String goods_id;
    /**
     * An int, so a missing value reads as 0 rather than null.
     */
    private int refund_type;
    /**
     * Prices are float, so decimals are approximated in binary. Float.toString turns 1000.00 into
     * 1000.0, and sums of prices can pick up rounding error.
     */
    private float market_price;
    private float sale_price;
    private float pink_price;
    /**
     * Defaults to 0 when unset, as do the other primitive fields.
     */
    private int pink_status;
    /**
     * Stock and limit are strings, so numeric comparison needs parsing first; as text, "10" sorts
     * before "9".
     */
    private String stock_amount;
    private String limit_amount;
    /**
     * All four times are plain strings. Any ordering check between them has to parse them first,
     * because text order differs from numeric order for strings of unequal length.
     */
    private String start_time;
    private String end_time;
    private String unavailable_time;
    private String available_time;
    /**
     * Both image lists are declared as ArrayList, which is serializable, while goods_detail uses
     * the wider List type.
     */
    private ArrayList<String> cover_image;
    private ArrayList<String> detail_image;
    /**
     * The list is kept as given, so edits through the getter's result change this object.
     */
    private List<TicketOrComboDetailsEntity.GoodsDetail> goods_detail;

    private String goods_subtitle;  //商家补充
    private String goods_title;  //商家补充
    private String booking;  //商家补充
    private String desc;  //商家补充
    /**
     * Kept as text, unlike the float prices, so arithmetic with it needs parsing first.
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

    public String getGoods_title() {
        return goods_title;
    }

    public void setGoods_title(String goods_title) {
        this.goods_title = goods_title;
    }

    public int getRefund_type() {
        return refund_type;
    }

    public void setRefund_type(int refund_type) {
        this.refund_type = refund_type;
    }

    public ArrayList<String> getCover_image() {
        return cover_image;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through getCover_image.
     */
    public void setCover_image(ArrayList<String> cover_image) {
        this.cover_image = cover_image;
    }

    public ArrayList<String> getDetail_image() {
        return detail_image;
    }

    public void setDetail_image(ArrayList<String> detail_image) {
        this.detail_image = detail_image;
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

    public List<TicketOrComboDetailsEntity.GoodsDetail> getGoods_detail() {
        return goods_detail;
    }

    /**
     * Stores the reference without copying; passing null makes the getter return null.
     */
    public void setGoods_detail(List<TicketOrComboDetailsEntity.GoodsDetail> goods_detail) {
        this.goods_detail = goods_detail;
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

    /**
     * Stores the text as given, including null or empty.
     */
    public void setDesc(String desc) {
        this.desc = desc;
    }
}
