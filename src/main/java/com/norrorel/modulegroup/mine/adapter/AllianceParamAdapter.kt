/*
 * Binds the editable parameter list: each PropertyBean shows k as the label and v as the value.
 * The delete and edit icons are child-click targets, so the host's listener decides what each one
 * does to that entry.
 */
package com.norrorel.modulegroup.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.mine.entity.AllianceGoodsDetailsEntity

/**
 *  联盟商家 模块 - 参数列表适配器 AllianceParamAdapter
 */
class AllianceParamAdapter : BaseQuickAdapter<AllianceGoodsDetailsEntity.PropertyBean, BaseViewHolder>(R.layout.item_alliance_param) {

    override fun convert(helper: BaseViewHolder?, item: AllianceGoodsDetailsEntity.PropertyBean?) {
        if (helper == null || item == null) return
        helper.setText(R.id.txt_label, item.k)
            .setText(R.id.txt_value, item.v)

        helper.addOnClickListener(R.id.img_del)
        helper.addOnClickListener(R.id.img_edit)
    }
}
