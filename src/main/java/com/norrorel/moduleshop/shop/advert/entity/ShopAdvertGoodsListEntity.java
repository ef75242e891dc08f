/*
 * Plain holder for one offered goods row. The four text fields describe the item and are never
 * parsed, while the boolean starts false until setCheck(true) is called.
 */
package com.norrorel.moduleshop.shop.advert.entity;

/**
 * A goods item offered for an advert (Advert/advertGoods); isCheck is the list's own tick.
 */
public class ShopAdvertGoodsListEntity {
    private String id;
    private String cover_image;
    private String goods_title;
    private String sale_price;
    /**
     * The field is named isCheck but its accessors are isCheck/setCheck, so bean-style tools see a
     * property called check.
     */
    private boolean isCheck;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCover_image() {
        return cover_image;
    }

    public void setCover_image(String cover_image) {
        this.cover_image = cover_image;
    }

    public String getGoods_title() {
        return goods_title;
    }

    public void setGoods_title(String goods_title) {
        this.goods_title = goods_title;
    }

    public String getSale_price() {
        return sale_price;
    }

    public void setSale_price(String sale_price) {
        this.sale_price = sale_price;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }
}
