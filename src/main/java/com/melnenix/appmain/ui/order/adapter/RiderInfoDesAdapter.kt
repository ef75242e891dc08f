/*
 * Binds each RiderTextbean to an item_rider_lisy row, showing its text and switching the text
 * view's background between two drawables by the item's isClick flag.
 */
package com.melnenix.appmain.ui.order.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melnenix.appmain.R
import com.melnenix.appmain.ui.order.bean.RiderTextbean

class RiderInfoDesAdapter : BaseQuickAdapter<RiderTextbean, BaseViewHolder>(R.layout.item_rider_lisy) {
    override fun convert(helper: BaseViewHolder?, item: RiderTextbean?) {
        val tv_comment_t1 = helper!!.getView<TextView>(R.id.tv_comment_t1)
        tv_comment_t1.text = item!!.text
        // Both branches set a background, so a recycled row never keeps the previous item's
        // highlight.
        if (item.isClick){
            tv_comment_t1.setBackgroundDrawable(helper.itemView.context.resources.getDrawable(R.drawable.shape1))
        }else{
            tv_comment_t1.setBackgroundDrawable(helper.itemView.context.resources.getDrawable(R.drawable.shape_apply_withdrawal_input))
        }

    }
}
