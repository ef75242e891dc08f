/*
 * Carries four shop fields (id, title, cover image and a closed flag), each with a plain getter
 * and setter and no logic of its own.
 */
package com.norrorel.moduleshop.mine.entity;

public class MineEntity {


    /**
     * shop_id : 店铺ID
     * shop_title : 店铺名称
     * shop_cover_image : 店铺图标
     * shop_isclose : 店铺状态 1是关张 0是正常
     */
    private String shop_id;
    private String shop_title;
    private String shop_cover_image;
    /**
     * An int that starts at 0, so an object whose flag was never set reads as the normal state,
     * not as closed.
     */
    private int shop_isclose;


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
