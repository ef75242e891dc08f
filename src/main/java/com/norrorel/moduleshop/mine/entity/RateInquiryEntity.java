package com.norrorel.moduleshop.mine.entity;

/**
 * The shop's fee rate (ShopPersonal/getRateSetting).
 */
public class RateInquiryEntity {
    private String id;
    private String shop_title;
    private String shop_mall_rate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShop_title() {
        return shop_title;
    }

    public void setShop_title(String shop_title) {
        this.shop_title = shop_title;
    }

    public String getShop_mall_rate() {
        return shop_mall_rate;
    }

    public void setShop_mall_rate(String shop_mall_rate) {
        this.shop_mall_rate = shop_mall_rate;
    }
}
