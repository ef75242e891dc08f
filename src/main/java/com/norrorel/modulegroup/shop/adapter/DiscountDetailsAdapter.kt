/*
 * Binds each discount record into a row showing its id, nick_name, verify_code and update_time,
 * with no click handling.
 */
package com.norrorel.modulegroup.shop.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.shop.entity.DiscountDetailsEntity

class DiscountDetailsAdapter:BaseQuickAdapter<DiscountDetailsEntity.DiscountList, BaseViewHolder>( R.layout.item_group_disconut_detail) {
    override fun convert(helper: BaseViewHolder?, item: DiscountDetailsEntity.DiscountList?) {
        // With a null holder nothing is bound; a null item leaves all four fields empty.
        helper?.run {
            val tv_id = helper.getView<TextView>(R.id.tv_id)
            val tv_name = helper.getView<TextView>(R.id.tv_name)
            val tv_nub = helper.getView<TextView>(R.id.tv_nub)
            val tv_time= helper.getView<TextView>(R.id.tv_time)
            tv_id.text=item?.id
            tv_name.text=item?.nick_name
            tv_nub.text=item?.verify_code
            tv_time.text=item?.update_time
        }

    }
}
