package com.norrorel.moduletakeout.shop.entity;

/**
 * A goods-status tab of ShopOperate/goodsManage (type, name, count). Java because callers use
 * both isSelect and select for the same flag.
 */
public class GoodsLabelEntity {
    private String type;
    private String type_name;
    private String type_num;
    private boolean select;

    public String getType() {
        return type;
    }

    public String getType_name() {
        return type_name;
    }

    public String getType_num() {
        return type_num;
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
