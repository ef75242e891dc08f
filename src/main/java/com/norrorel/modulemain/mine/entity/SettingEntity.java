/*
 * Holds a shop's settings as a plain mutable bean. Each field has one setter and one getter, which
 * store and return the value unchanged, with no validation or derived state. The fields are read
 * and written independently, so no order of calls is needed.
 */
package com.norrorel.modulemain.mine.entity;

/**
 * String fields start as null and the two int fields start as 0 until they are set, so a reader
 * cannot tell an unset int from one explicitly set to 0.
 */
public class SettingEntity {
    private String shop_id;
    private String shop_title;
    private String shop_cover_image;
    /**
     * Stored as an int, not a boolean. Any int is accepted, and the class gives no meaning to
     * particular values.
     */
    private int shop_isclose;
    /**
     * Changing one of category_id or category_title does not update the other, so a caller
     * changing the category must set both to keep them consistent.
     */
    private String category_id;
    private String shop_notice;
    private String contact_information;
    private String address;
    /**
     * Like shop_isclose, any int is kept exactly as passed, and no range is enforced.
     */
    private int delivery_service;
    private String category_title;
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
