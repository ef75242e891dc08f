/*
 * Carries a goods entry with id, title, cover image, price and stock, all stored as Strings with
 * plain getters and setters.
 */
package com.norrorel.moduletakeout.shop.entity;

public class GoodsRoomSelectEntity {

    /**
     * The key is named id here, while the other goods entities use goods_id.
     */
    private String id;
    private String goods_title;
    private String cover_image;
    private String sale_price;
    /**
     * Stock is a String here, unlike the int stock elsewhere, so callers must parse it before
     * comparing.
     */
    private String stock_amount;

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
