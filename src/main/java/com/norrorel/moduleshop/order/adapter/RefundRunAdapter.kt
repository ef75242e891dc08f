/*
 * Binds refund history records as a vertical timeline. Each row shows the record's status title
 * and time, plus a reason line when content is non-empty, and its dot drawable depends on where
 * the row sits in the adapter's data list.
 */
package com.norrorel.moduleshop.order.adapter

import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.moduleshop.R
import com.norrorel.moduleshop.order.entity.ReFundRecordEntity

class RefundRunAdapter : BaseQuickAdapter<ReFundRecordEntity, BaseViewHolder>(R.layout.item_shop_refund_run){
    override fun convert(helper: BaseViewHolder?, item: ReFundRecordEntity?) {
        helper?.run {
            // The position comes from an equals-based lookup, so two equal records both get the
            // first one's index, and a null item gets -1.
            val indexOf = data.indexOf(item)
            val tvDot = getView<TextView>(R.id.tv_dot)
            val tvTitle = getView<TextView>(R.id.tv_title)
            val tvTime = getView<TextView>(R.id.tv_time)
            val tvContent = getView<TextView>(R.id.tv_content)
            val viewContent = getView<LinearLayout>(R.id.view_content)
            tvTitle.text = item?.update_status
            tvTime.text = item?.create_time

            val content = item?.content
            if (TextUtils.isEmpty(content)){
                viewContent.visibility = View.GONE
            }else{
                tvContent.text = "理由：$content"
                viewContent.visibility = View.VISIBLE
            }

            // Example with three records: index 0 gets yuan1, and indexes 1 and 2 get icon_quan; a
            // list with a single record gets yuan1.
            if (data.size == 1){
                tvDot.setBackgroundResource(R.drawable.yuan1)
            }else if (data.size > 1 ){
                if (indexOf == 0){
                    tvDot.setBackgroundResource(R.drawable.yuan1)
                }else if (indexOf == data.size -1){
                    viewContent.visibility = if (TextUtils.isEmpty(content)) View.GONE else View.VISIBLE
                    tvDot.setBackgroundResource(R.drawable.icon_quan)
                }else{
                    tvDot.setBackgroundResource(R.drawable.icon_quan)
                }
            }
        }
    }
}
