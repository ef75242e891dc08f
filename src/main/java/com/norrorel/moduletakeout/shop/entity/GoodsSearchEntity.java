/*
 * Holds one goods item's search data: id, title, cover, price and tags as Strings, and monthly
 * sales, stock and status as ints, each with a plain getter and setter.
 */
package com.norrorel.moduletakeout.shop.entity;

public class GoodsSearchEntity {

    private String goods_id;
    private String goods_title;
    private String cover_image;
    private String sale_price;
    /**
     * Monthly sales is an int here but a String in GoodsRecycleEntity, so values need conversion
     * to move between them.
     */
    private int month_sale_amount;
    private int stock_amount;
    /**
     * Status reads 0 until set; nothing in this class gives meaning to its values.
     */
    private int status;
    private String goods_tags;

    public void setGoods_id(String goods_id) {this.goods_id = goods_id;}

    public String getGoods_id() {return goods_id;}

    public void setGoods_title(String goods_title) {this.goods_title = goods_title;}

    public String getGoods_title() {return goods_title;}

    public void setCover_image(String cover_image) {this.cover_image = cover_image;}

    public String getCover_image() {return cover_image;}

    public void setSale_price(String sale_price) {this.sale_price = sale_price;}

    public String getSale_price() {return sale_price;}

    public void setMonth_sale_amount(int month_sale_amount) {this.month_sale_amount = month_sale_amount;}

    public int getMonth_sale_amount() {return month_sale_amount;}

    public void setStock_amount(int stock_amount) {this.stock_amount = stock_amount;}

    public int getStock_amount() {return stock_amount;}

    public void setStatus(int status) {this.status = status;}

    public int getStatus() {return status;}

    public void setGoods_tags(String goods_tags) {this.goods_tags = goods_tags;}

    public String getGoods_tags() {return goods_tags;}
}
