/*
 * Holds a shop's settings as plain fields: id, title, cover image, category id and title, notice,
 * contact, address and business time as strings, plus two int flags. The setters store values as
 * given and the getters return them, with no validation, and the class does not implement
 * Serializable.
 */
package com.norrorel.modulegroup.mine.entity;

public class StoreSettingEntity {

    /**
     * shop_id and category_id are strings here, so a numeric id must be turned into text before
     * setting, for example 12 becomes "12".
     */
    private String shop_id;
    private String shop_title;
    private String shop_cover_image;
    /**
     * shop_isclose and delivery_service are ints defaulting to 0, with no range enforced.
     */
    private int shop_isclose;
    /**
     * category_id and category_title are stored separately; setting one does not update the other.
     */
    private String category_id;
    private String shop_notice;
    private String contact_information;
    private String address;
    private int delivery_service;
    private String category_title;
    /**
     * business_time is one free string; any structure inside it is not parsed here.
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
