/*
 * Binds each goods row with its name, its quantity after "x" and its sale price after "¥", and
 * hides the divider on the last row.
 */
package com.norrorel.modulemain.mine.adapter

import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.modulemain.R
import com.norrorel.modulemain.mine.entity.TakeOutInputTradeEntity

/**
 *
 * 点餐收入详情
 */

class TakeOutInputDetailsAdapter :
        BaseQuickAdapter<TakeOutInputTradeEntity.Goods_list, BaseViewHolder>(R.layout.item_input_takeout) {

    override fun convert(helper: BaseViewHolder?, item: TakeOutInputTradeEntity.Goods_list?) {
        if (helper != null) {
           val index= helper.adapterPosition
            val line = helper.getView<View>(R.id.line)
            // The last position is data size minus one, so with three items only position 2 hides
            // the divider. The else branch shows it again on recycled rows.
            if (index==data?.size?.minus(1)){
                line?.visibility=View.GONE
            } else {
                line?.visibility=View.VISIBLE
            }
           val tv_name= helper.getView<TextView>(R.id.tv_name)
            val tv_nub=helper.getView<TextView>(R.id.tv_nub)
            val tv_acconut=helper.getView<TextView>(R.id.tv_acconut)
            tv_name?.text=item?.goods_title
            // With a null item these texts read "xnull" and "¥null".
            tv_nub?.text="x"+item?.goods_num
            tv_acconut?.text="¥"+item?.sale_price

        }
    }

}
