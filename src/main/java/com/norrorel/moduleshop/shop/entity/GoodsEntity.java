/*
 * Groups goods under one shop category: the category id, the header text, a select flag and the
 * list of Category_goods rows. The flag lives on each object, so showing a different category
 * means clearing it on the others, and nothing here does that. The getter returns the stored goods
 * list itself.
 */
package com.norrorel.moduleshop.shop.entity;

import java.util.List;

/**
 * A shop category of the goods manager (header = its name) with its goods; select is the category shown.
 */
public class GoodsEntity {
    private String goods_category_id;
    private String header;
    /**
     * The getter is getSelect rather than isSelect, and bean tools accept either for a primitive
     * boolean.
     */
    private boolean select;
    /**
     * When unset, the goods list is null, not empty.
     */
    private List<Category_goods> category_goods;

    public String getGoods_category_id() {
        return goods_category_id;
    }

    public void setGoods_category_id(String goods_category_id) {
        this.goods_category_id = goods_category_id;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public boolean getSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public List<Category_goods> getCategory_goods() {
        return category_goods;
    }

    public void setCategory_goods(List<Category_goods> category_goods) {
        this.category_goods = category_goods;
    }

    public static class Category_goods {
        private String id;
        private String title;
        private String cover_image;
        /**
         * stock_amount is an int here, while GoodsRankEntity keeps the same field as text, so
         * values moving between the two need conversion.
         */
        private int stock_amount;
        /**
         * month_sale_amount and sale_price stay as text, unlike stock_amount.
         */
        private String month_sale_amount;
        private String sale_price;
        /**
         * status is an int with no named values here, and an unset row reads as 0.
         */
        private int status;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCover_image() {
            return cover_image;
        }

        public void setCover_image(String cover_image) {
            this.cover_image = cover_image;
        }

        public int getStock_amount() {
            return stock_amount;
        }

        public void setStock_amount(int stock_amount) {
            this.stock_amount = stock_amount;
        }

        public String getMonth_sale_amount() {
            return month_sale_amount;
        }

        public void setMonth_sale_amount(String month_sale_amount) {
            this.month_sale_amount = month_sale_amount;
        }

        public String getSale_price() {
            return sale_price;
        }

        public void setSale_price(String sale_price) {
            this.sale_price = sale_price;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
