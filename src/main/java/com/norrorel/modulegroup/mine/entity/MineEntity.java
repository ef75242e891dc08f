/*
 * Holds a shop's id, title, cover image and two int flags as plain fields with no logic, and does
 * not implement Serializable.
 */
package com.norrorel.modulegroup.mine.entity;

public class MineEntity {

    /**
     * shop_id is an int here but a String in StoreSettingEntity, so moving an id between the two
     * needs a conversion.
     */
    private int shop_id;
    private String shop_title;
    /**
     * Both flags read 0 until set.
     */
    private int is_shop_al;
    private String shop_cover_image;
    private int shop_isclose;

    public int getIs_shop_al() {
        return is_shop_al;
    }

    public void setIs_shop_al(int is_shop_al) {
        this.is_shop_al = is_shop_al;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public int getShop_id() {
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
