/*
 * Binds each DiscountDetailsEntity.DiscountList into an item_group_verify row. BaseQuickAdapter
 * calls convert once per bound row, and convert fills four TextViews with the item's id, its sale
 * price framed as a yuan amount, its verify_code and its update_time.
 */
package com.norrorel.modulegroup.verification.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.shop.entity.DiscountDetailsEntity

class VerifyAdapter(): BaseQuickAdapter<DiscountDetailsEntity.DiscountList,BaseViewHolder>(R.layout.item_group_verify) {
    override fun convert(helper: BaseViewHolder?, item: DiscountDetailsEntity.DiscountList?) {
        helper?.apply {
            val tv_id = getView<TextView>(R.id.tv_id)
            val tv_name = getView<TextView>(R.id.tv_name)
            val tv_nub = getView<TextView>(R.id.tv_nub)
            val tv_time = getView<TextView>(R.id.tv_time)
            tv_id.text = item?.id
            // A null item or null sale_price still renders as text, because the string template
            // turns null into "null" and gives "¥null元".
            tv_name.text = "¥${item?.sale_price}元"
            tv_nub.text = item?.verify_code
            tv_time.text = item?.update_time
        }
    }
}
