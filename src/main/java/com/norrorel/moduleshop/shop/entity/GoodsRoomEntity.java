package com.norrorel.moduleshop.shop.entity;

import java.util.List;

/**
 * A category of the goods/picture library, with its sub-categories in childen (the server's spelling).
 */
public class GoodsRoomEntity {
    private String id;
    private String title;
    private List<GoodsRoomEntity> childen;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<GoodsRoomEntity> getChilden() {
        return childen;
    }

    public void setChilden(List<GoodsRoomEntity> childen) {
        this.childen = childen;
    }
}
