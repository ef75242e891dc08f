/*
 * Lists goods parameters read-only, putting each PropertyBean's k in the name view and v in the
 * value view of the item_earnings_data layout. Unlike AllianceParamAdapter, it registers no edit
 * or delete clicks.
 */
package com.norrorel.modulegroup.mine.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.mine.entity.AllianceGoodsDetailsEntity

/**
 *  联盟商家 模块 - 商品参数适配器 AllianceGoodsParamAdapter
 */
class AllianceGoodsParamAdapter : BaseQuickAdapter<AllianceGoodsDetailsEntity.PropertyBean, BaseViewHolder>(R.layout.item_earnings_data) {

    override fun convert(helper: BaseViewHolder?, item: AllianceGoodsDetailsEntity.PropertyBean?) {
        if (helper == null || item == null) return
        helper.itemView.let {
            it.findViewById<TextView>(R.id.txt_name).text = item.k
            it.findViewById<TextView>(R.id.txt_value).text = item.v
        }
    }
}
