package com.norrorel.moduleshop.shop.entity;

/**
 * A status tab of the goods manager (on sale, off shelf…) with its goods count; select is the tab shown.
 */
public class GoodsLabelEntity {
    private int type;
    private String type_name;
    private String type_num;
    private boolean select;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public String getType_num() {
        return type_num;
    }

    public void setType_num(String type_num) {
        this.type_num = type_num;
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
