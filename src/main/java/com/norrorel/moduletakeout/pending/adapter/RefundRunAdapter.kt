/*
 * Draws refund progress records as a vertical timeline, one item_refund_run row per record. Each
 * row finds its position with data.indexOf(item) and, from that index and the list size, picks
 * which connector lines, dot icon and refund-rules link to show. The first row has no line above
 * it, the last row has no line below it, and only the last row, or a lone row, shows the link.
 * Tapping the link asks AgreementUtils for the refund_illustration agreement and opens the
 * returned value in WebViewActivity titled 退款规则.
 */
package com.norrorel.moduletakeout.pending.adapter

import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.en.libcommon.provider.AgreementUtils
import com.en.libcommon.web.WebViewActivity
import com.norrorel.moduletakeout.R
import com.norrorel.moduletakeout.pending.entity.OrderDetailsEntity

class RefundRunAdapter : BaseQuickAdapter<OrderDetailsEntity.Refund_record, BaseViewHolder>(R.layout.item_refund_run) {

    override fun convert(helper: BaseViewHolder?, item: OrderDetailsEntity.Refund_record?) {
        // indexOf compares with equals, so two equal records would both take the first one's index
        // and be styled the same.
        val index = data.indexOf(item)
        val tv_line_top = helper!!.getView<TextView>(R.id.tv_line_top)
        val tv_dot = helper.getView<TextView>(R.id.tv_dot)
        val tv_line_bottom = helper.getView<TextView>(R.id.tv_line_bottom)
        val tv_title = helper.getView<TextView>(R.id.tv_title)
        val tv_time = helper.getView<TextView>(R.id.tv_time)
        val tv_content = helper.getView<TextView>(R.id.tv_content)
        val tv_refund = helper.getView<TextView>(R.id.tv_refund)
        // The listener is set on every bind, even while tv_refund is hidden, so it works whenever
        // a later bind shows the link.
        tv_refund.setOnClickListener {
            AgreementUtils.instance.getAgreement("2",
                "refund_illustration"
            ){
                WebViewActivity.start(mContext,"退款规则",it)
            }
        }

        tv_title.text = item?.update_status
        tv_time.text = item?.create_time
        tv_content.text = item?.content
        // With a single record, both lines are removed and the dot uses icon_xuanz, making it both
        // start and end of the timeline.
        if(data.size==1){
            tv_line_top.visibility = View.GONE
            tv_refund.visibility = View.VISIBLE
            tv_line_bottom.visibility = View.GONE
            tv_dot.setBackgroundResource(R.drawable.icon_xuanz)
        }else if (data.size>1){
            // INVISIBLE rather than GONE keeps the top line's space, so the first dot stays
            // aligned with the dots in later rows.
            if(index == 0){
                tv_line_top.visibility = View.INVISIBLE
                tv_refund.visibility = View.GONE
                tv_line_bottom.visibility = View.VISIBLE
                tv_dot.setBackgroundResource(R.drawable.icon_xuanz)
            }else if(data.size!=1&&index == data.size-1){
                tv_line_top.visibility = View.VISIBLE
                tv_line_bottom.visibility = View.INVISIBLE
                tv_dot.setBackgroundResource(R.drawable.icon_quan)
                tv_refund.visibility = View.VISIBLE
            }else{
                tv_line_top.visibility = View.VISIBLE
                tv_refund.visibility = View.GONE
                tv_line_bottom.visibility = View.VISIBLE
                tv_dot.setBackgroundResource(R.drawable.icon_quan)
            }
        }
    }
}
