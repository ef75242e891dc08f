/*
 * Binds each alliance order card: header, buyer, totals and up to two action buttons, with the
 * order's goods in a nested list run by OrderListInAdapter. Tapping any goods row opens
 * AllianceOrderDetailsActivity for that order. Which buttons show depends on order_type,
 * order_status, delivery_type and refund_status, and taps on them are left to the owner as child
 * clicks.
 */
package com.norrorel.modulegroup.mine.adapter

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.en.libcommon.glideLoad
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.mine.activity.alliance.AllianceOrderDetailsActivity
import com.norrorel.modulegroup.mine.entity.AllianceOrderListEntity

class OrderListAdapter :
    BaseQuickAdapter<AllianceOrderListEntity.DataBean, BaseViewHolder>(R.layout.item_alliance_order_list) {


    /**
     * Every branch below sets visibility explicitly because holders are recycled, so a card would
     * otherwise keep the buttons of the order bound before it.
     */
    override fun convert(helper: BaseViewHolder?, item: AllianceOrderListEntity.DataBean?) {
        if (helper == null || item == null) return
        // A new inner adapter and layout manager are made on every bind, replacing whatever the
        // recycled RecyclerView held.
        val inAdapter = OrderListInAdapter()
        helper.getView<RecyclerView>(R.id.rcy).layoutManager =
            LinearLayoutManager(helper.itemView.context)
        helper.getView<RecyclerView>(R.id.rcy).adapter = inAdapter
        inAdapter.setNewData(item.order_goods)
        // The tapped position is ignored: any goods row opens the same order, passing item.id
        // under the key id.
        inAdapter.setOnItemClickListener { adapter, view, position ->
            helper.itemView.context.startActivity(
                Intent(
                    helper.itemView.context,
                    AllianceOrderDetailsActivity::class.java
                ).putExtra("id", item.id)
            )
        }

        helper.getView<TextView>(R.id.txt_number).text = "订单编号：${item.order_bn}"
        helper.getView<TextView>(R.id.txt_state).text = item.order_status_text
        helper.getView<ImageView>(R.id.img_photo).glideLoad(
            item.avatar,
            place = R.mipmap.img_default_photo,
            isCircle = true
        )
        helper.getView<TextView>(R.id.txt_name).text = item.user_nickname
        helper.getView<TextView>(R.id.txt_time).text = "下单时间：${item.create_time}"
        // Piece count is the sum of goods_num over all goods, e.g. rows of 2 and 3 give 5; an
        // empty goods list gives 0.
        val count = item.order_goods.sumOf {
            it.goods_num
        }
        helper.getView<TextView>(R.id.txt_remake).text =
            "共${count}件商品 合计￥${item.pay_fee} （含运费${item.delivery_fee}元）"

        if (item.order_type == 11) {//售后
            // Both buttons appear, as reject and agree, only for refund_status 1, 4 or 44; any
            // other status hides both.
            if (item.refund_status == 1 || item.refund_status == 4 || item.refund_status == 44) {
                helper.getView<TextView>(R.id.txt_left).visibility = View.VISIBLE
                helper.getView<TextView>(R.id.txt_confirm).visibility = View.VISIBLE
                helper.getView<TextView>(R.id.txt_left).text = "拒绝"
                helper.getView<TextView>(R.id.txt_confirm).text = "同意"
            } else {
                helper.getView<TextView>(R.id.txt_left).visibility = View.GONE
                helper.getView<TextView>(R.id.txt_confirm).visibility = View.GONE
            }
        } else {//订单
            helper.getView<TextView>(R.id.txt_left).visibility = View.GONE
            // Status 2 always shows the confirm button; status 3 shows it only when delivery_type
            // is not 1, so status 3 with delivery_type 1 hides it; any other status hides it.
            when (item.order_status) {
                2 -> {
                    helper.getView<TextView>(R.id.txt_confirm).text =
                        if (item.delivery_type == 1) "发货" else "自提"
                    helper.getView<TextView>(R.id.txt_confirm).visibility = View.VISIBLE
                }
                3 -> {
                    helper.getView<TextView>(R.id.txt_confirm).text =
                        if (item.delivery_type == 1) "发货" else "自提"
                    if (item.delivery_type == 1) {
                        helper.getView<TextView>(R.id.txt_confirm).visibility = View.GONE
                    } else {
                        helper.getView<TextView>(R.id.txt_confirm).visibility = View.VISIBLE
                    }
                }
                else -> {
                    helper.getView<TextView>(R.id.txt_confirm).visibility = View.GONE
                }
            }

            // Runs after the status branch so these refund statuses hide the confirm button even
            // for status 2 or 3.
            if (item.refund_status == 1 || item.refund_status == 4 || item.refund_status == 44) {
                helper.getView<TextView>(R.id.txt_confirm).visibility = View.GONE
            }
        }
        // The owner's child click listener receives taps on both buttons and must tell them apart
        // by view id.
        helper.addOnClickListener(R.id.txt_confirm, R.id.txt_left)
    }

}
