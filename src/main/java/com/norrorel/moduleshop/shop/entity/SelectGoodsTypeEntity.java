package com.norrorel.moduleshop.shop.entity;

/**
 * A mall or shop category to pick for a goods item; select marks the picked one.
 */
public class SelectGoodsTypeEntity {
    private String id;
    private String title;
    private boolean select;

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

    public boolean getSelect() {
        return select;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
