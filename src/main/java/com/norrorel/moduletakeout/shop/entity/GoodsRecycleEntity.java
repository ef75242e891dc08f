/*
 * Holds one goods item's display data (id, title, cover image, price, monthly sales, tags and
 * stock) plus a selection flag, with plain getters and setters and no validation.
 */
package com.norrorel.moduletakeout.shop.entity;

public class GoodsRecycleEntity {

    private String goods_id;
    private String goods_title;
    private String cover_image;
    private String sale_price;
    private String month_sale_amount;
    /**
     * Stock is an int, so it reads 0 until set, while the String fields read null.
     */
    private int stock_amount;
    private String goods_tags;
    /**
     * Defaults to false and is reached through isSelect() and setSelect(), so its accessors follow
     * a different naming pattern from the other fields.
     */
    private boolean isSelect;

    public void setGoods_id(String goods_id) {this.goods_id = goods_id;}

    public String getGoods_id() {return goods_id;}

    public void setGoods_title(String goods_title) {this.goods_title = goods_title;}

    public String getGoods_title() {return goods_title;}

    public void setCover_image(String cover_image) {this.cover_image = cover_image;}

    public String getCover_image() {return cover_image;}

    public void setSale_price(String sale_price) {this.sale_price = sale_price;}

    public String getSale_price() {return sale_price;}

    public void setMonth_sale_amount(String month_sale_amount) {this.month_sale_amount = month_sale_amount;}

    public String getMonth_sale_amount() {return month_sale_amount;}

    public void setStock_amount(int stock_amount) {this.stock_amount = stock_amount;}

    public int getStock_amount() {return stock_amount;}

    public void setGoods_tags(String goods_tags) {this.goods_tags = goods_tags;}

    public String getGoods_tags() {return goods_tags;}

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
