/*
 * Describes one SKU of a goods item: its id and goods id, title, prices as text, int stock and
 * limits, and a key string, plus a list of attribute groups. Each Sku_attr_data group holds a
 * title, an int category, a checkall string and a list of Attr_data options with their own id,
 * title and checkall. All three classes are Serializable, so a whole SKU with its groups can be
 * passed as a serialized object. The list fields are declared as List, so serialization also needs
 * the concrete lists put there to be serializable, as ArrayList is.
 */
package com.norrorel.moduletakeout.shop.entity;

import java.io.Serializable;
import java.util.List;

public class EditSpecEntity implements Serializable {

    /**
     * This is a primitive int, so it reads 0 until set. Its values are not interpreted anywhere in
     * this class.
     */
    private int is_full;
    private String id; //sku商品属性id
    private String goods_id; //商品id
    private String sku_title; //属性名
    /**
     * The sale price is text while the stock is an int, so price arithmetic needs a parse but
     * stock does not.
     */
    private String sku_sale_price; //销售价
    private int sku_stock; //存量
    private String goods_skus_key; //属性id的key


    /**
     * The attribute groups of this SKU, stored and returned as given; the list is null until set.
     */
    private List<Sku_attr_data> sku_attr_data;

    public String getSku_market_price() {
        return sku_market_price;
    }

    public void setSku_market_price(String sku_market_price) {
        this.sku_market_price = sku_market_price;
    }

    public int getSku_discount_num() {
        return sku_discount_num;
    }

    public void setSku_discount_num(int sku_discount_num) {
        this.sku_discount_num = sku_discount_num;
    }

    public int getSku_least_num() {
        return sku_least_num;
    }

    public void setSku_least_num(int sku_least_num) {
        this.sku_least_num = sku_least_num;
    }

    private String sku_market_price; //市场价
    /**
     * Both counts are primitive ints and read 0 when never set, which callers cannot tell apart
     * from an explicit 0.
     */
    private int sku_discount_num;
    private int sku_least_num;


    /**
     * One attribute group. checkall is kept as an uninterpreted string, and attr_list holds the
     * group's selectable options.
     */
    public static class Sku_attr_data implements Serializable{

        private int attr_cate;
        private String attr_title;  //属性标签名
        private String checkall;

        private List<Attr_data> attr_list;

        public void setAttr_cate(int attr_cate) {
            this.attr_cate = attr_cate;
        }
        public int getAttr_cate() {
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
     * One option inside an attribute group. Its checkall string sits beside the group's checkall,
     * and the two are not linked in this code.
     */
    public static class Attr_data implements Serializable{

        private String sku_info_id; //属性id
        private String sku_info_title;  //属性名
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

        public String getCheckall() {
            return checkall;
        }

        public void setCheckall(String checkall) {
            this.checkall = checkall;
        }
    }


    public void setId(String id) {
        this.id = id;
    }
    public String getId() {
        return id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }
    public String getGoods_id() {
        return goods_id;
    }

    public void setSku_title(String sku_title) {
        this.sku_title = sku_title;
    }
    public String getSku_title() {
        return sku_title;
    }

    public void setSku_sale_price(String sku_sale_price) {
        this.sku_sale_price = sku_sale_price;
    }
    public String getSku_sale_price() {
        return sku_sale_price;
    }

    public void setSku_stock(int sku_stock) {
        this.sku_stock = sku_stock;
    }
    public int getSku_stock() {
        return sku_stock;
    }

    public void setGoods_skus_key(String goods_skus_key) {
        this.goods_skus_key = goods_skus_key;
    }
    public String getGoods_skus_key() {
        return goods_skus_key;
    }

    public List<Sku_attr_data> getSku_attr_data() {
        return sku_attr_data;
    }

    public void setSku_attr_data(List<Sku_attr_data> sku_attr_data) {
        this.sku_attr_data = sku_attr_data;
    }

    public void setIs_full(int is_full) {
        this.is_full = is_full;
    }
    public int getIs_full() {
        return is_full;
    }

}
