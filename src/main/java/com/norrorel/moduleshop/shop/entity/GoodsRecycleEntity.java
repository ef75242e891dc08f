/*
 * One goods row with id, title, cover image, price, monthly sales, stock and tags, plus a
 * selection flag kept only on this object. The types are mixed: price and monthly sales are
 * Strings, while stock is an int.
 */
package com.norrorel.moduleshop.shop.entity;

public class GoodsRecycleEntity {

    private String goods_id;//商品ID
    private String goods_title;   //商品标题
    private String cover_image;//商品封面图
    private String sale_price;//商品销售价
    /**
     * String here but int in GoodsSearchEntity, so moving values between the two needs parsing.
     */
    private String month_sale_amount;//月销售
    /**
     * Primitive int, so a stock that was never set reads 0, the same as an empty stock.
     */
    private int stock_amount;  //库存
    private String goods_tags;  //标签
    /**
     * Defaults to false, so every new row starts unselected. The accessors are isSelect/setSelect,
     * so JavaBeans introspection names the property "select", not "isSelect".
     */
    private boolean isSelect;   //选中状态
    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }
    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_title(String goods_title) {
        this.goods_title = goods_title;
    }
    public String getGoods_title() {
        return goods_title;
    }

    public void setCover_image(String cover_image) {
        this.cover_image = cover_image;
    }
    public String getCover_image() {
        return cover_image;
    }

    public void setSale_price(String sale_price) {
        this.sale_price = sale_price;
    }
    public String getSale_price() {
        return sale_price;
    }

    public void setMonth_sale_amount(String month_sale_amount) {
        this.month_sale_amount = month_sale_amount;
    }
    public String getMonth_sale_amount() {
        return month_sale_amount;
    }

    public void setStock_amount(int stock_amount) {
        this.stock_amount = stock_amount;
    }
    public int getStock_amount() {
        return stock_amount;
    }

    public void setGoods_tags(String goods_tags) {
        this.goods_tags = goods_tags;
    }
    public String getGoods_tags() {
        return goods_tags;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
