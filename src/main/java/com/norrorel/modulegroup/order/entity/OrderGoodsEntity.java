/*
 * Plain data holder for one goods line of an order: title, SKU title, cover image, quantity and
 * sale price. All five are kept as strings behind getters and setters, with no checks or
 * conversion.
 */
package com.norrorel.modulegroup.order.entity;

public class OrderGoodsEntity {

    /**
     * goods_title :
     * sku_title : nned看
     * cover_image :
     * goods_num : 1
     * sale_price : 1000.00
     */

    private String goods_title;
    private String sku_title;
    private String cover_image;
    /**
     * Quantity is text, so arithmetic needs parsing first; an empty or null value makes
     * Integer.parseInt throw NumberFormatException.
     */
    private String goods_num;
    /**
     * Price stays as text, so the stored digits are exactly the string that was set and are not
     * rounded through a float.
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
