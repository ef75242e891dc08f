package com.norrorel.moduletakeout.shop.entity;

/**
 * A goods category to pick for a dish (ShopOperate/goodsCategory, getCategoryAndTags). Java
 * because callers use both isSelect and select for the same flag.
 */
public class SelectGoodsTypeEntity {
    private String id;
    private String title;
    private String is_required;
    private boolean select;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getIs_required() {
        return is_required;
    }

    public boolean isSelect() {
        return select;
    }

    public boolean getSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
