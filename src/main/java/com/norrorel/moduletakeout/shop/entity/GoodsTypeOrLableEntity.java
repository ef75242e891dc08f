/*
 * Pairs a list of goods categories with a list of tag labels reused from EditGoodsEntity; both
 * lists stay null until set and are stored by reference as passed.
 */
package com.norrorel.moduletakeout.shop.entity;

import java.util.List;

public class GoodsTypeOrLableEntity {

    private List<SelectGoodsTypeEntity> goods_category;
    private List<EditGoodsEntity.Label> goods_tags;

    public List<SelectGoodsTypeEntity> getGoods_category() {
        return goods_category;
    }

    public void setGoods_category(List<SelectGoodsTypeEntity> goods_category) {
        this.goods_category = goods_category;
    }

    public List<EditGoodsEntity.Label> getGoods_tags() {
        return goods_tags;
    }

    public void setGoods_tags(List<EditGoodsEntity.Label> goods_tags) {
        this.goods_tags = goods_tags;
    }
}
