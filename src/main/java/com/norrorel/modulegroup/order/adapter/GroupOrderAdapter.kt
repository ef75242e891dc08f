/*
 * Binds order rows of two kinds. The item type each OrderEntity reports picks the layout, and
 * convert sends type 2 rows to order and type 1 rows to orderOther. order fills a detailed row:
 * status, buyer, dates, refund fields, quantity, prices, validity and an appointment label.
 * orderOther fills a compact row: avatar, name, payment time, title and total fee. No state is
 * kept between rows.
 */
package com.norrorel.modulegroup.order.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.order.entity.OrderEntity
import com.norrorel.modulegroup.order.fragment.GroupOrderListFragment
import com.xx.baseuilibrary.util.loadImage

class GroupOrderAdapter : BaseMultiItemQuickAdapter<OrderEntity, BaseViewHolder>(arrayListOf()) {
    init {
        // Type 1 is the compact layout also used by GroupOrderOtherAdapter, and type 2 is the
        // detailed one. An entity reporting any other type gets no binding in convert.
        addItemType(1, R.layout.item_group_order_other)
        addItemType(2, R.layout.item_group_order)
    }

    override fun convert(helper: BaseViewHolder?, item: OrderEntity?) {
        helper?.let {
            item?.let {
                when (helper.itemViewType) {
                    1 -> {
                        orderOther(helper.itemView, item)
                    }

                    2 -> {
                        order(helper, item)
                    }

                    else -> {}
                }
            }
        }
    }

    private fun order(helper: BaseViewHolder, item: OrderEntity) {
        val orderStatus = helper.getView<TextView>(R.id.tv_order_status)
        val imageHead = helper.getView<ImageView>(R.id.image_head)
        val userName = helper.getView<TextView>(R.id.tv_user_name)
        val makeDateTime = helper.getView<TextView>(R.id.tv_make_date)
        val refundResaon = helper.getView<TextView>(R.id.tv_refund)
        val goodsTitle = helper.getView<TextView>(R.id.tv_goods_title)
        val goodsNub = helper.getView<TextView>(R.id.tv_nub)
        val totalPrice = helper.getView<TextView>(R.id.tv_pay_fee)
        val sPrice = helper.getView<TextView>(R.id.tv_price)
        val okTVTime = helper.getView<TextView>(R.id.tv_ok_time)
        // Any positive lottery_type prefixes the status, so status_title X is shown as "(中奖)X".
        orderStatus.text = if (item.lottery_type > 0) {
            "(中奖)${item.status_title}"
        } else {
            item.status_title
        }
        userName.text = item.nick_name
        goodsTitle.text = item.order_title
        // Order status 4 shows the refund reason, and the date line shows the refund time instead
        // of the creation time. The else branch must hide the reason again, because recycled
        // holders keep the visibility set for an earlier row.
        if (item.order_status == 4) {
            refundResaon.visibility = View.VISIBLE
            refundResaon.text = "退款原因：${item.refund_reason}"
            makeDateTime.text = "（发起退款：${item.refund_time}）"
        } else {
            makeDateTime.text = "（下单时间：${item.create_time}）"
            refundResaon.visibility = View.GONE
        }
        goodsNub.text = "X${item.goods_num}"

        totalPrice.text = "总计: ¥${item.total_market_price}"
        sPrice.text = "¥${item.sale_price}"
        okTVTime.text = "（有效期：${item.start_time} - ${item.end_time}）"

        imageHead.loadImage(item.avatar, R.drawable.image_default_user, R.drawable.image_default_user)

        //预约
        if (item.appointment_status != -1 && item.appointment_status != -2) {
            if (item.appointment_status == 1) {
                helper.setGone(R.id.tv_appointment_status, true)
                helper.setText(R.id.tv_appointment_status, "已预约")
            } else {
                helper.setGone(R.id.tv_appointment_status, false)
            }
        } else {
            helper.setGone(R.id.tv_appointment_status, true)
            helper.setText(R.id.tv_appointment_status, "取消预约")
        }

    }

    private fun orderOther(itemView: View, item: OrderEntity) {
        val imageHead = itemView.findViewById<ImageView>(R.id.image_head)
        imageHead.loadImage(item.avatar, R.drawable.image_default_user, R.drawable.image_default_user)
        val userName = itemView.findViewById<TextView>(R.id.tv_user_name)
        userName.text = item.nick_name
        val makeDateTime = itemView.findViewById<TextView>(R.id.tv_make_date)
        makeDateTime.text = "付款时间:${item.create_time}"


        val order_status = itemView.findViewById<TextView>(R.id.tv_order_status)
        // The booked suffix needs both is_appointment equal to 1 and order_type equal to
        // GroupOrderListFragment.ORDER; otherwise the bare title is shown.
        order_status.text = if (item.is_appointment == 1 && item.order_type == GroupOrderListFragment.ORDER) {
            "${item.order_title}(已预约)"
        } else {
            item.order_title
        }

        val price = itemView.findViewById<TextView>(R.id.tvPrice)
        price.text = "￥${item.total_fee}"
    }
}
