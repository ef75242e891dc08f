package com.norrorel.moduleshop.shop.entity;

import java.util.List;

public class GoodsManageEntity {
    /**
     * Both lists can be null if unset. type_list holds GoodsLabelEntity and goods_list holds
     * GoodsEntity.
     */
    private List<GoodsLabelEntity> type_list;
    private List<GoodsEntity> goods_list;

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
