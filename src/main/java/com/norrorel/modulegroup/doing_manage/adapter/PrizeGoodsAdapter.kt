/*
 * Shows only the goods_title of each LotteryTypeGoodsBean in a single text row. The list passed to
 * the constructor becomes the adapter's data, and no clicks are wired here.
 */
package com.norrorel.modulegroup.doing_manage.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.bean.LotteryTypeGoodsBean

class PrizeGoodsAdapter(data: MutableList<LotteryTypeGoodsBean>) : BaseQuickAdapter<LotteryTypeGoodsBean, BaseViewHolder>(R.layout.item_popup_add_prize_goods, data) {
    override fun convert(helper: BaseViewHolder, item: LotteryTypeGoodsBean) {

        helper.itemView.findViewById<TextView>(R.id.tvText).text = item.goods_title

    }
}
