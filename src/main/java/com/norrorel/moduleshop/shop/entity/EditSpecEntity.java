/*
 * Serializable holder for one SKU row of goods spec data: identifiers and several price and stock
 * values, all as Strings. It also holds attribute groups (Sku_attr_data, each with a list of
 * Attr_data options) and flat title/value pairs (Attr_detail). It has only accessors and toString.
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing or
 * renaming fields here or in the nested classes stops earlier serialized instances from being read
 * back. The nested classes are Serializable because the lists hold them, and the runtime list
 * objects must be serializable too, or writing fails with NotSerializableException.
 */
package com.norrorel.moduleshop.shop.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 编辑商品的规格数据的接受
 */

public class EditSpecEntity implements Serializable {
    /**
     * Flat title/value pairs, separate from the grouped sku_attr_data; null until set.
     */
    private List<Attr_detail> attr_detail;

    private String id;
    private String goods_id;
    private String goods_skus_key;
    private String sku_title;
    /**
     * Prices and stock are Strings, so "0", "" and null are all distinct. Comparing them as text
     * misorders numbers, for example "10" sorts before "9", so parse them before any comparison or
     * sum.
     */
    private String sku_market_price;
    private String sku_sale_price;
    private String sku_stock;
    private String sku_pink_price;
    private String sku_min_stock;
    private String sku_seckill_price;
    private List<Sku_attr_data> sku_attr_data;

    public List<Attr_detail> getAttr_detail() {
        return attr_detail;
    }

    public void setAttr_detail(List<Attr_detail> attr_detail) {
        this.attr_detail = attr_detail;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_skus_key() {
        return goods_skus_key;
    }

    public void setGoods_skus_key(String goods_skus_key) {
        this.goods_skus_key = goods_skus_key;
    }

    public String getSku_title() {
        return sku_title;
    }

    public void setSku_title(String sku_title) {
        this.sku_title = sku_title;
    }

    public String getSku_market_price() {
        return sku_market_price;
    }

    public void setSku_market_price(String sku_market_price) {
        this.sku_market_price = sku_market_price;
    }

    public String getSku_sale_price() {
        return sku_sale_price;
    }

    public void setSku_sale_price(String sku_sale_price) {
        this.sku_sale_price = sku_sale_price;
    }

    public String getSku_stock() {
        return sku_stock;
    }

    public void setSku_stock(String sku_stock) {
        this.sku_stock = sku_stock;
    }

    public List<Sku_attr_data> getSku_attr_data() {
        return sku_attr_data;
    }

    public void setSku_attr_data(List<Sku_attr_data> sku_attr_data) {
        this.sku_attr_data = sku_attr_data;
    }

    public String getSku_pink_price() {
        return sku_pink_price;
    }

    public void setSku_pink_price(String sku_pink_price) {
        this.sku_pink_price = sku_pink_price;
    }

    public String getSku_min_stock() {
        return sku_min_stock;
    }

    public void setSku_min_stock(String sku_min_stock) {
        this.sku_min_stock = sku_min_stock;
    }

    public String getSku_seckill_price() {
        return sku_seckill_price;
    }

    public void setSku_seckill_price(String sku_seckill_price) {
        this.sku_seckill_price = sku_seckill_price;
    }

    /**
     * Prints every field on one line, quoting the String fields (a null prints as 'null'). Both
     * lists print through their own toString. Their elements are nested classes that do not
     * override toString, so they show as class name and hash. attr_detail is printed last, not in
     * declaration order.
     */
    @Override
    public String toString() {
        return "EditSpecEntity{" +
                "id='" + id + '\'' +
                ", goods_id='" + goods_id + '\'' +
                ", goods_skus_key='" + goods_skus_key + '\'' +
                ", sku_title='" + sku_title + '\'' +
                ", sku_market_price='" + sku_market_price + '\'' +
                ", sku_sale_price='" + sku_sale_price + '\'' +
                ", sku_stock='" + sku_stock + '\'' +
                ", sku_attr_data=" + sku_attr_data +
                ", sku_pink_price='" + sku_pink_price + '\'' +
                ", sku_min_stock='" + sku_min_stock + '\'' +
                ", sku_seckill_price='" + sku_seckill_price + '\'' +
                ", attr_detail=" + attr_detail +
                '}';
    }

    /**
     * One attribute group: title, category, a String checkall and its options. SpecOneEntity keeps
     * a field of the same name as a Boolean, so values cannot be copied between the two without
     * conversion.
     */
    public static class Sku_attr_data implements Serializable {

        private String attr_title;
        private String attr_cate;
        private String checkall;
        private List<Attr_data> attr_list;

        public void setAttr_cate(String attr_cate) {
            this.attr_cate = attr_cate;
        }

        public String getAttr_cate() {
            return attr_cate;
        }

        public List<Attr_data> getAttr_list() {
            return attr_list;
        }

        public void setAttr_list(List<Attr_data> attr_list) {
            this.attr_list = attr_list;
        }

        public void setAttr_title(String attr_title) {
            this.attr_title = attr_title;
        }

        public String getAttr_title() {
            return attr_title;
        }

        public void setCheckall(String checkall) {
            this.checkall = checkall;
        }

        public String getCheckall() {
            return checkall;
        }
    }

    /**
     * One attribute option with id, title and a String checkall flag; no link to its group is
     * stored here.
     */
    public static class Attr_data implements Serializable {

        private String sku_info_id;
        private String sku_info_title;
        private String checkall;

        public String getSku_info_id() {
            return sku_info_id;
        }

        public void setSku_info_id(String sku_info_id) {
            this.sku_info_id = sku_info_id;
        }

        public String getSku_info_title() {
            return sku_info_title;
        }

        public void setSku_info_title(String sku_info_title) {
            this.sku_info_title = sku_info_title;
        }

        public void setCheckall(String checkall) {
            this.checkall = checkall;
        }

        public String getCheckall() {
            return checkall;
        }
    }

    /**
     * A single title/value pair with no id; duplicates are not prevented.
     */
    public static class Attr_detail implements Serializable {

        private String attr_title;
        private String attr_value;

        public String getAttr_title() {
            return attr_title;
        }

        public void setAttr_title(String attr_title) {
            this.attr_title = attr_title;
        }

        public String getAttr_value() {
            return attr_value;
        }

        public void setAttr_value(String attr_value) {
            this.attr_value = attr_value;
        }
    }
}
