/*
 * Lists LotteryGoodsBean rows with the goods title and a quantity label. Edit and delete are
 * offered only when examine_status is not 1, and taps on review status, edit and delete go to the
 * adapter's child-click listener.
 */
package com.norrorel.modulegroup.doing_manage.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.bean.LotteryGoodsBean

class JointLotteryAdapter : BaseQuickAdapter<LotteryGoodsBean, BaseViewHolder>(R.layout.item_lottery_goods) {
    override fun convert(helper: BaseViewHolder, item: LotteryGoodsBean) {
        val itemView = helper.itemView
        itemView.findViewById<TextView>(R.id.tvGoodsTitle).text = item.goods_title
        itemView.findViewById<TextView>(R.id.tvNumber).text = "数量 ${item.goods_num}"

        // Both branches set visibility because views are recycled. For example, status 1 sets both
        // buttons to GONE, while 0 or 2 set them to VISIBLE, so a reused row never keeps the
        // previous item's state.
        when (item.examine_status) {
            1 -> {
                itemView.findViewById<TextView>(R.id.tvEdit).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.tvDelete).visibility = View.GONE
            }
            else -> {
                itemView.findViewById<TextView>(R.id.tvEdit).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.tvDelete).visibility = View.VISIBLE
            }
        }

        helper.addOnClickListener(R.id.tvReviewStatus,R.id.tvDelete,R.id.tvEdit)
    }
}
