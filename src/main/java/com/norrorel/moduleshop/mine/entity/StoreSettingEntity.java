/*
 * Holds a shop's settings: the same four shop fields as MineEntity plus category id and title,
 * notice, contact, address, a delivery switch and business hours. It shares no type with
 * MineEntity, so a field change in one class does not reach the other. Each field has a plain
 * getter and setter, and no value is validated or converted.
 */
package com.norrorel.moduleshop.mine.entity;

public class StoreSettingEntity {


    /**
     * shop_id : 店铺ID
     * shop_title : 店铺名称
     * shop_cover_image : 店铺图标
     * shop_isclose : 店铺状态 1是打烊 0营业中
     * category_id : 一级类别编号
     * shop_notice : 接单公告
     * contact_information : 联系方式
     * address : 店铺门店地址
     * delivery_service : 外部配送 1开启 0关闭
     * category_title : 类别标题
     * business_time : 营业时间
     */
    private String shop_id;
    private String shop_title;
    private String shop_cover_image;
    /**
     * Unlike the String fields, which start as null, this int starts at 0, so an unset object
     * reads as open for business.
     */
    private int shop_isclose;
    /**
     * Kept as a String even though it is an id, so compare values with equals rather than ==.
     */
    private String category_id;
    private String shop_notice;
    private String contact_information;
    private String address;
    /**
     * An int with 1 for on and 0 for off, so an unset value reads as delivery off. OrderEntity
     * keeps its own delivery_service as a String.
     */
    private int delivery_service;
    private String category_title;
    /**
     * Free text; no format for the hours is enforced here.
     */
    private String business_time;

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_title(String shop_title) {
        this.shop_title = shop_title;
    }

    public String getShop_title() {
        return shop_title;
    }

    public void setShop_cover_image(String shop_cover_image) {
        this.shop_cover_image = shop_cover_image;
    }

    public String getShop_cover_image() {
        return shop_cover_image;
    }

    public void setShop_isclose(int shop_isclose) {
        this.shop_isclose = shop_isclose;
    }

    public int getShop_isclose() {
        return shop_isclose;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setShop_notice(String shop_notice) {
        this.shop_notice = shop_notice;
    }

    public String getShop_notice() {
        return shop_notice;
    }

    public void setContact_information(String contact_information) {
        this.contact_information = contact_information;
    }

    public String getContact_information() {
        return contact_information;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public void setDelivery_service(int delivery_service) {
        this.delivery_service = delivery_service;
    }

    public int getDelivery_service() {
        return delivery_service;
    }

    public void setCategory_title(String category_title) {
        this.category_title = category_title;
    }

    public String getCategory_title() {
        return category_title;
    }

    public void setBusiness_time(String business_time) {
        this.business_time = business_time;
    }

    public String getBusiness_time() {
        return business_time;
    }
}
