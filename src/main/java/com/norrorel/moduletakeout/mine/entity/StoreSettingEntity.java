/*
 * Holds the editable store settings, a wider set than MineEntity: the same five summary fields
 * plus category id and title, notice, contact, address, a single business_time string and
 * delivery_service. All values pass through unchecked accessors, and nothing here validates or
 * normalizes them.
 */
package com.norrorel.moduletakeout.mine.entity;

public class StoreSettingEntity {

    private String shop_id;
    private String shop_title;
    private String shop_cover_image;
    /**
     * shop_isclose and delivery_service default to 0 when never set, the same as an explicit 0.
     */
    private int shop_isclose;
    /**
     * category_title and category_id are separate fields; setting one does not update the other.
     */
    private String category_title;
    /**
     * Unlike BusinessHoursEntity, which keeps hours as lists of start and end pairs, hours here
     * are one string with no day or time structure.
     */
    private String business_time;
    private String category_id;
    private String shop_notice;
    private String business_desc;
    /**
     * Contact and address are free text with no format check.
     */
    private String contact_information;
    private String address;
    private int delivery_service;

    public String getBusiness_desc() {
        return business_desc;
    }

    public void setBusiness_desc(String business_desc) {
        this.business_desc = business_desc;
    }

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
