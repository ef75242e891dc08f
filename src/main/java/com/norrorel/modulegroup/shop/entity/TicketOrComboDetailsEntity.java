/*
 * Holds the full description of one shop listing as plain mutable state: identity, prices, sale
 * and stock counts, validity times, refund and availability text, display flags and a nested list
 * of included goods. Every field is set and read only through matching getter/setter pairs, with
 * no validation, conversion or derived values, so whatever is stored comes back unchanged. The
 * nested GoodsDetail groups GoodsDetailItem entries under a category title, and the outer
 * goods_detail list holds those groups, giving a two-level tree from category to item. The outer
 * class and both nested classes implement Serializable, so the whole tree can be serialized
 * together.
 */
package com.norrorel.modulegroup.shop.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class shape. Bytes
 * written before a field is added, removed or retyped then fail to deserialize with
 * InvalidClassException.
 */
public class TicketOrComboDetailsEntity  implements Serializable {

    /**
     * This field and start_time, end_time and delete_time are plain Strings. No format or parsing
     * is applied here, so ordering or comparing them needs parsing first.
     */
    private String shelf_time;
    private String delete_time;
    private String id;
    private String shop_id;
    private int goods_type;//商品类型
    private String goods_title;
    private String cover_image;
    /**
     * The three prices are float, so each decimal amount is stored as the nearest binary value.
     * For example, 0.1f widens to 0.10000000149011612, so sums of prices can drift in the last
     * digits and equality tests on them are unreliable.
     */
    private float market_price;
    private float sale_price;
    private float pink_price;
    private String detail_image;
    /**
     * Sale, limit and stock counts, and once_limit, are Strings rather than numbers. Arithmetic
     * needs parsing first, and Integer.parseInt throws NumberFormatException on null or
     * non-numeric text.
     */
    private String month_sale_amount;
    private String sale_amount;
    private String limit_amount;
    /**
     * Each element is one category group. The field is null until setGoods_detail is called, so
     * readers must check for null before iterating.
     */
    private ArrayList<GoodsDetail> goods_detail;//（商品清单）
    private String stock_amount;
    private float composite_evaluate_score;//商品综合评分
    private String start_time;
    private String end_time;
    /**
     * Primitive int fields such as this one read 0 when never set, which cannot be told apart from
     * an explicit 0.
     */
    private int refund_type;//退款类型
    private String unavailable_time;
    private String available_time;
    private String booking;
    private String desc;
    private int is_top;
    private int status;
    private String promo_ratio;//分销比例
    private int system_off;//系统下架
    private String system_off_desc;// 下架说明
    private String sort;
    private String goods_subtitle;
    private String refund_title;
    private int use_scope;						//可用范围
    private String once_limit;
    private int is_deleted;//是否删除
    private int pink_status;
    private String use_scope_title;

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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public int getGoods_type() {
        return goods_type;
    }

    public void setGoods_type(int goods_type) {
        this.goods_type = goods_type;
    }

    public String getGoods_title() {
        return goods_title;
    }

    public void setGoods_title(String goods_title) {
        this.goods_title = goods_title;
    }

    public String getCover_image() {
        return cover_image;
    }

    public void setCover_image(String cover_image) {
        this.cover_image = cover_image;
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

    public String getDetail_image() {
        return detail_image;
    }

    public void setDetail_image(String detail_image) {
        this.detail_image = detail_image;
    }

    public String getMonth_sale_amount() {
        return month_sale_amount;
    }

    public void setMonth_sale_amount(String month_sale_amount) {
        this.month_sale_amount = month_sale_amount;
    }

    public String getSale_amount() {
        return sale_amount;
    }

    public void setSale_amount(String sale_amount) {
        this.sale_amount = sale_amount;
    }

    public String getLimit_amount() {
        return limit_amount;
    }

    public void setLimit_amount(String limit_amount) {
        this.limit_amount = limit_amount;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing elements through it
     * changes this entity.
     */
    public ArrayList<GoodsDetail> getGoods_detail() {
        return goods_detail;
    }

    /**
     * Keeps the caller's list reference as is. The parameter is the concrete ArrayList type, so a
     * plain List such as the one in BusGoodsDetail must be an ArrayList or be copied into one
     * first.
     */
    public void setGoods_detail(ArrayList<GoodsDetail> goods_detail) {
        this.goods_detail = goods_detail;
    }

    public String getStock_amount() {
        return stock_amount;
    }

    public void setStock_amount(String stock_amount) {
        this.stock_amount = stock_amount;
    }

    public float getComposite_evaluate_score() {
        return composite_evaluate_score;
    }

    public void setComposite_evaluate_score(float composite_evaluate_score) {
        this.composite_evaluate_score = composite_evaluate_score;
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

    public int getRefund_type() {
        return refund_type;
    }

    public void setRefund_type(int refund_type) {
        this.refund_type = refund_type;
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

    public int getIs_top() {
        return is_top;
    }

    public void setIs_top(int is_top) {
        this.is_top = is_top;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSystem_off() {
        return system_off;
    }

    public void setSystem_off(int system_off) {
        this.system_off = system_off;
    }

    public String getSystem_off_desc() {
        return system_off_desc;
    }

    public void setSystem_off_desc(String system_off_desc) {
        this.system_off_desc = system_off_desc;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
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

    public void setOnce_limit(String once_limit) {
        this.once_limit = once_limit;
    }

    public int getIs_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(int is_deleted) {
        this.is_deleted = is_deleted;
    }

    public String getShelf_time() {
        return shelf_time;
    }

    public void setShelf_time(String shelf_time) {
        this.shelf_time = shelf_time;
    }

    public String getDelete_time() {
        return delete_time;
    }

    public void setDelete_time(String delete_time) {
        this.delete_time = delete_time;
    }

    public String getRefund_title() {
        return refund_title;
    }

    public void setRefund_title(String refund_title) {
        this.refund_title = refund_title;
    }

    public int getPink_status() {
        return pink_status;
    }

    public void setPink_status(int pink_status) {
        this.pink_status = pink_status;
    }

    public String getUse_scope_title() {
        return use_scope_title;
    }

    public void setUse_scope_title(String use_scope_title) {
        this.use_scope_title = use_scope_title;
    }

    /**
     * One line of a goods group: a title, a quantity as text, a unit price as float and a unit
     * label. No line total is computed; for num "2" and price 9.5f, the caller must parse num and
     * multiply to get 19.0.
     */
    public static class GoodsDetailItem implements Serializable {
        private String title;
        private String num;
        private float price;

        private String unit;


        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getNum() {
            return num;
        }

        public void setPrice(float price) {
            this.price = price;
        }

        public float getPrice() {
            return price;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }
    
    /**
     * Groups items under one category title. Its data field accepts any List implementation,
     * unlike the outer goods_detail, which is fixed to ArrayList.
     */
    public static class GoodsDetail implements Serializable{
        private String category_title;
        private List<GoodsDetailItem> data;
        public void setCategory_title(String category_title) {
            this.category_title = category_title;
        }
        public String getCategory_title() {
            return category_title;
        }
        public void setData(List<GoodsDetailItem> data) {
            this.data = data;
        }
        /**
         * Returns the stored list itself, or null if it was never set.
         */
        public List<GoodsDetailItem> getData() {
            return data;
        }
    }
}
