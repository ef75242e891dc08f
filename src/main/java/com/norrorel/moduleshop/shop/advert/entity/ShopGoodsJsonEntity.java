package com.norrorel.moduleshop.shop.advert.entity;

/**
 * One goods entry of an advert application, sent as JSON in the form field goods.
 */
public class ShopGoodsJsonEntity {
    private String goods_id;
    private String image;

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
