/*
 * Pairs a list of GoodsEntity items with a list of GoodsLabelEntity types. Both lists stay null
 * until set. The getters return the stored lists themselves, so edits made through them show up in
 * this entity.
 */
package com.norrorel.moduletakeout.shop.entity;

import java.util.List;

public class GoodsManageEntity {

    private List<GoodsEntity> goods_list;
    private List<GoodsLabelEntity> type_list;

    public List<GoodsLabelEntity> getType_list() {
        return type_list;
    }

    public void setType_list(List<GoodsLabelEntity> type_list) {
        this.type_list = type_list;
    }

    public List<GoodsEntity> getGoods_list() {
        return goods_list;
    }

    public void setGoods_list(List<GoodsEntity> goods_list) {
        this.goods_list = goods_list;
    }
}
