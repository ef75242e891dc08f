/*
 * Holds one picture's title and image address as plain strings. Neither is checked, so an unset
 * address stays null.
 */
package com.norrorel.moduleshop.shop.entity;

/**
 * A picture of the picture library (ShopOperate/searchStorehouseImage).
 */
public class PictureRoomSelectEntity {
    private String title;
    private String image_url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }
}
