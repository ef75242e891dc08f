/*
 * Holds two lists, goods_category and shop_category, of the same element type, so code written for
 * one list also works on the other. Each is null until set, and the getters return the stored list
 * itself.
 */
package com.norrorel.moduleshop.shop.entity;

import java.util.List;

/**
 * 获取商品分类或者标签的了接受数据的实体
 */

public class GoodsTypeOrLableEntity {
    private List<SelectGoodsTypeEntity> goods_category;
    private List<SelectGoodsTypeEntity> shop_category;

    public List<SelectGoodsTypeEntity> getGoods_category() {
        return goods_category;
    }

    public void setGoods_category(List<SelectGoodsTypeEntity> goods_category) {
        this.goods_category = goods_category;
    }

    public List<SelectGoodsTypeEntity> getShop_category() {
        return shop_category;
    }

    public void setShop_category(List<SelectGoodsTypeEntity> shop_category) {
        this.shop_category = shop_category;
    }
}
