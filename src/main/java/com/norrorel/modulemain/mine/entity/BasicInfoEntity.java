/*
 * Plain holder for a shop's basic profile: thirteen String fields, each with a getter and setter
 * that store and return the value unchanged, with no validation or parsing. Flag-like and
 * rate-like values such as shop_isclose and to_shop_rate are kept as text too. Callers therefore
 * compare or parse them themselves. Every field is null until its setter is called.
 */
package com.norrorel.modulemain.mine.entity;

public class BasicInfoEntity {

    //商家ID
    private String shop_id;
    //商家名字
    private String shop_title;
    //店铺背景图
    private String shop_cover_image;

    //店铺是否关闭
    private String shop_isclose;

    //入驻分类ID
    private String category_id;
    /**
     * shop_notice carries no label; like every field here, it is stored exactly as given.
     */
    private String shop_notice;
    //联系方式
    private String contact_information;
    /**
     * address is a single free-text String, not split into parts.
     */
    private String address;
    //配送服务
    private String delivery_service;
    //入驻分类名称
    private String category_title;

    //营业时间
    private String business_time;

    //营业描述
    private String business_desc;

    /**
     * Declared last, but its accessors come first. It is held as a String, so any numeric use
     * needs parsing by the caller.
     */
    private String to_shop_rate;

    public String getTo_shop_rate() {
        return to_shop_rate;
    }

    public void setTo_shop_rate(String to_shop_rate) {
        this.to_shop_rate = to_shop_rate;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getShop_title() {
        return shop_title;
    }

    public void setShop_title(String shop_title) {
        this.shop_title = shop_title;
    }

    public String getShop_cover_image() {
        return shop_cover_image;
    }

    public void setShop_cover_image(String shop_cover_image) {
        this.shop_cover_image = shop_cover_image;
    }

    public String getShop_isclose() {
        return shop_isclose;
    }

    public void setShop_isclose(String shop_isclose) {
        this.shop_isclose = shop_isclose;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getShop_notice() {
        return shop_notice;
    }

    public void setShop_notice(String shop_notice) {
        this.shop_notice = shop_notice;
    }

    public String getContact_information() {
        return contact_information;
    }

    public void setContact_information(String contact_information) {
        this.contact_information = contact_information;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDelivery_service() {
        return delivery_service;
    }

    public void setDelivery_service(String delivery_service) {
        this.delivery_service = delivery_service;
    }

    public String getCategory_title() {
        return category_title;
    }

    public void setCategory_title(String category_title) {
        this.category_title = category_title;
    }

    public String getBusiness_time() {
        return business_time;
    }

    public void setBusiness_time(String business_time) {
        this.business_time = business_time;
    }

    public String getBusiness_desc() {
        return business_desc;
    }

    public void setBusiness_desc(String business_desc) {
        this.business_desc = business_desc;
    }
}
