/*
 * Holds a short shop summary: id, title, cover image string, description text and an int close
 * flag, set and read only through accessors with no checks.
 */
package com.norrorel.moduletakeout.mine.entity;

public class MineEntity {

    /**
     * String fields start null; shop_isclose starts at 0, so an object never given a value reads
     * as 0 rather than as missing.
     */
    private String shop_id;
    private String shop_title;
    private String shop_cover_image;
    private int shop_isclose;
    private String business_desc;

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
}
