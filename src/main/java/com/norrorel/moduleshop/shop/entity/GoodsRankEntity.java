/*
 * Holds one goods row for the sort screen, with text fields for title, image, stock, sales and
 * price, an int status and a selection flag. The flag starts false and changes only through
 * setSelect.
 */
package com.norrorel.moduleshop.shop.entity;

/**
 * A goods item of one category in the sort screen (MallOperate/getCategoryGoods); isSelect is the row's tick.
 */
public class GoodsRankEntity {
    private String id;
    private String goods_title;
    private String cover_image;
    private int status;
    /**
     * stock_amount is text here, unlike the int field of the same name in
     * GoodsEntity.Category_goods.
     */
    private String stock_amount;
    private String month_sale_amount;
    private String sale_price;
    /**
     * The field is named isSelect but the accessors are isSelect/setSelect, so bean-style tools
     * see a property called select.
     */
    private boolean isSelect;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGoods_title() {
        return goods_title;
    }

    public void setGoods_title(String goods_title) {
        this.goods_title = goods_title;
    }

    public String getCover_image() {
        return cover_image;
    }

    public void setCover_image(String cover_image) {
        this.cover_image = cover_image;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStock_amount() {
        return stock_amount;
    }

    public void setStock_amount(String stock_amount) {
        this.stock_amount = stock_amount;
    }

    public String getMonth_sale_amount() {
        return month_sale_amount;
    }

    public void setMonth_sale_amount(String month_sale_amount) {
        this.month_sale_amount = month_sale_amount;
    }

    public String getSale_price() {
        return sale_price;
    }

    public void setSale_price(String sale_price) {
        this.sale_price = sale_price;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
}
