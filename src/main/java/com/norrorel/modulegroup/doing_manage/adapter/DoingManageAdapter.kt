/*
 * Shows one LotteryTypeBean per row: its title and subtitle as text and its icon loaded through
 * the loadImage extension. No click wiring is added here, so any row taps go through the adapter's
 * ordinary item listener.
 */
package com.norrorel.modulegroup.doing_manage.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.bean.LotteryTypeBean
import com.xx.baseuilibrary.util.loadImage

class DoingManageAdapter : BaseQuickAdapter<LotteryTypeBean, BaseViewHolder>(R.layout.item_doing_manage) {
    override fun convert(helper: BaseViewHolder, item: LotteryTypeBean) {
        val itemView = helper.itemView
        itemView.findViewById<TextView>(R.id.tvTitle).text = item.title
        itemView.findViewById<TextView>(R.id.tvSubTitle).text = item.subtitle
        itemView.findViewById<ImageView>(R.id.ivIcon).loadImage(item.icon)
    }
}
