/*
 * Binds one freight-template city per row, showing the city, the free-shipping threshold (std) and
 * the fee charged below it; the edit and delete icons are child-click targets for the host's
 * listener.
 */
package com.norrorel.modulegroup.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.mine.entity.FreightAdapterEntity

/**
 *  联盟商家 模块 - 运费模板适配器 AllianceFreightAdapter
 */
class AllianceFreightAdapter : BaseQuickAdapter<FreightAdapterEntity.CityCfgBean, BaseViewHolder>(R.layout.item_alliance_freight) {

    /**
     * The city label is p alone when c is null or empty, otherwise p and c joined by a slash, e.g.
     * p "A" and c "B" give "城市：A/B".
     */
    override fun convert(helper: BaseViewHolder?, item: FreightAdapterEntity.CityCfgBean?) {
        if (helper == null || item == null) return
        //设置数据
        helper.setText(R.id.txt_city, "城市：${item.p}${if (item.c.isNullOrEmpty()) "" else "/${item.c}"}")
            .setText(R.id.txt_money1, "包邮金额：${item.std}")
            .setText(R.id.txt_money2, "不足邮费：${item.fee}")
        //设置监听
        helper.addOnClickListener(R.id.img_edit)
        helper.addOnClickListener(R.id.img_del)
    }
}
