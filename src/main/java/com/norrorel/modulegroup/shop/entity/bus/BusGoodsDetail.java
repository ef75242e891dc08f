/*
 * Wraps a single list of goods category groups, reusing the nested GoodsDetail type, with a plain
 * getter and setter and no other logic.
 */
package com.norrorel.modulegroup.shop.entity.bus;

import com.norrorel.modulegroup.shop.entity.TicketOrComboDetailsEntity;

import java.util.List;

public class BusGoodsDetail {
    private List<TicketOrComboDetailsEntity.GoodsDetail> goods_detail;

    public List<TicketOrComboDetailsEntity.GoodsDetail> getGoods_detail() {
        return goods_detail;
    }

    public void setGoods_detail(List<TicketOrComboDetailsEntity.GoodsDetail> goods_detail) {
        this.goods_detail = goods_detail;
    }
}
