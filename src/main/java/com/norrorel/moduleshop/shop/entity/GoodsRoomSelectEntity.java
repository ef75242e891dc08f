/*
 * Goods row with id, title, cover image, sale price and stock, every field a String with plain
 * accessors.
 */
package com.norrorel.moduleshop.shop.entity;

/**
 * 商品筛选数据
 */

public class GoodsRoomSelectEntity {
    /**
     * Named id here, while other goods rows in this package use goods_id, so copying by matching
     * field names misses it.
     */
    private String id;//商品id
    private String goods_title;//商品标题
    private String cover_image;//商品封面图
    private String sale_price;//销售价格
    /**
     * String here, but int in GoodsRecycleEntity and GoodsSearchEntity. Here "0" and null stay
     * distinct, while the int forms read 0 for both.
     */
    private String stock_amount;//库存


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getSale_price() {
        return sale_price;
    }

    public void setSale_price(String sale_price) {
        this.sale_price = sale_price;
    }

    public String getStock_amount() {
        return stock_amount;
    }

    public void setStock_amount(String stock_amount) {
        this.stock_amount = stock_amount;
    }
}
