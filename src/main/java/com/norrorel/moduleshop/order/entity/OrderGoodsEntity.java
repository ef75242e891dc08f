/*
 * Holds one goods line of an order: title, spec title, cover image, quantity and unit price, all
 * as Strings with plain accessors. It is the element type of the order_goods lists in OrderEntity
 * and OrderDetailsEntity.
 */
package com.norrorel.moduleshop.order.entity;

/**
 * @描述 服务单详情页  商品列表的实体
 */
public class OrderGoodsEntity {


    /**
     * goods_title : 羊肉串
     * cover_image : 封面图片url，
     * goods_num : 商品数量
     * sale_price : 商品价格
     * sku_title : 规格标题（非必传）
     */


    private String goods_title;
    /**
     * Stays null when no spec title was set, so display code has to handle null.
     */
    private String sku_title;
    private String cover_image;
    private String goods_num;
    /**
     * Price and quantity are both text, for example "20.00" and 1 in OrderDetailsEntity's sample,
     * so a line total needs both parsed first.
     */
    private String sale_price;

    public String getGoods_title() {
        return goods_title;
    }

    public void setGoods_title(String goods_title) {
        this.goods_title = goods_title;
    }

    public String getSku_title() {
        return sku_title;
    }

    public void setSku_title(String sku_title) {
        this.sku_title = sku_title;
    }

    public String getCover_image() {
        return cover_image;
    }

    public void setCover_image(String cover_image) {
        this.cover_image = cover_image;
    }

    public String getGoods_num() {
        return goods_num;
    }

    public void setGoods_num(String goods_num) {
        this.goods_num = goods_num;
    }

    public String getSale_price() {
        return sale_price;
    }

    public void setSale_price(String sale_price) {
        this.sale_price = sale_price;
    }
}
