/*
 * Binds each ShopMangeExplainEntity to an item_explain row by showing its title in tv_title. A
 * null item sets null text.
 */
package com.norrorel.moduletakeout.mine.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.moduletakeout.R
import com.norrorel.moduletakeout.mine.entity.ShopMangeExplainEntity

/**
 * 商家管理说明
 */

class ShopMangeExplainAdapter : BaseQuickAdapter<ShopMangeExplainEntity, BaseViewHolder>(R.layout.item_explain) {
    override fun convert(helper: BaseViewHolder?, item: ShopMangeExplainEntity?) {
        helper!!.getView<TextView>(R.id.tv_title).text = item?.title
    }

}
