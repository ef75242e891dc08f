/*
 * Holds rate lookup data: id, title, category id, two rate values and an int delivery_service
 * flag, exposed through plain getters and setters with no validation.
 */
package com.norrorel.moduletakeout.mine.entity;

public class RateInquiryEntity {

    private String id;
    private String shop_title;
    /**
     * delivery_service reads as 0 when never set.
     */
    private int delivery_service;
    private String category_id;
    /**
     * Both rates are kept as strings, so comparing or adding them needs parsing first, which fails
     * on null or non-numeric text.
     */
    private String norrorel_rate;
    private String shop_onself_rate;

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

    public int getDelivery_service() {
        return delivery_service;
    }

    public void setDelivery_service(int delivery_service) {
        this.delivery_service = delivery_service;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getNorrorel_rate() {
        return norrorel_rate;
    }

    public void setNorrorel_rate(String norrorel_rate) {
        this.norrorel_rate = norrorel_rate;
    }

    public String getShop_onself_rate() {
        return shop_onself_rate;
    }

    public void setShop_onself_rate(String shop_onself_rate) {
        this.shop_onself_rate = shop_onself_rate;
    }
}
