/*
 * Renders one takeout order per row and chooses which action buttons to show. The order_status
 * string, and delivery_service for status "8", pick the state label and at most one set of visible
 * buttons. Button taps are registered as child clicks, so the host's child-click listener handles
 * them with the row position. Tapping the row itself opens the order detail screen. Each bind
 * rebuilds the goods list from the item, one inflated line per goods entry.
 */
package com.melnenix.appmain.ui.order.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melnenix.appmain.R
import com.melnenix.appmain.ui.order.activity.TakeOutOrderInfoActivity
import com.melnenix.appmain.ui.order.bean.TakeOutOrderBean
import com.melnenix.appmain.ui.utils.ImageLoader

/**
 * context must be non-null, because convert passes it to LayoutInflater for the goods lines and
 * the row click dereferences it with !!.
 */
class TakeOutOrderAdapter(var context: Context?, var type: String, var model: String) : BaseQuickAdapter<TakeOutOrderBean, BaseViewHolder>(R.layout.item_takeout_order) {

    override fun convert(helper: BaseViewHolder?, item: TakeOutOrderBean?) {
        // Button roles follow the labels set below: btn1 rejects and btn7 accepts a paid order.
        // btn2 contacts the buyer, btn3 confirms a refund, btn4 rates the rider and btn6 shows
        // refund details. btn5 only appears when the merchant delivers.
        val btn1 = helper!!.getView<TextView>(R.id.tv_apply_info1)
        val btn2 = helper.getView<TextView>(R.id.tv_apply_info1_1)
        val btn3 = helper.getView<TextView>(R.id.tv_apply_info1_2)
        val btn4 = helper.getView<TextView>(R.id.tv_apply_info1_3)
        val btn5 = helper.getView<TextView>(R.id.tv_apply_info1_4)
        val btn6 = helper.getView<TextView>(R.id.tv_apply_info1_5)
        val btn7 = helper.getView<TextView>(R.id.tv_apply_info2)

        val iv_takeout_head = helper.getView<ImageView>(R.id.iv_takeout_head)

        val ll_take_out_state = helper.getView<LinearLayout>(R.id.ll_take_out_state)
        // Child clicks are registered for all seven buttons on every bind, whether or not the
        // button ends up visible.
        helper.addOnClickListener(R.id.tv_apply_info1)
        helper.addOnClickListener(R.id.tv_apply_info1_1)
        helper.addOnClickListener(R.id.tv_apply_info1_2)
        helper.addOnClickListener(R.id.tv_apply_info1_3)
        helper.addOnClickListener(R.id.tv_apply_info2)
        helper.addOnClickListener(R.id.tv_apply_info1_4)
        helper.addOnClickListener(R.id.tv_apply_info1_5)
        // These two resets come before the when because rows are recycled. Statuses "1" and "9"
        // hide the state container, and only status "8" can show btn5. Without the reset, a row
        // reused for another order would keep those settings.
        ll_take_out_state.visibility = View.VISIBLE
        btn5.visibility = View.GONE

        // order_status is matched as a string. A value outside "-1" to "9" hits no branch, so the
        // state text and the other buttons' visibility stay as the recycled view last had them.
        when (item!!.order_status) {
            //订单已取消
            "-1" -> {
                // A cancelled order hides every action button.
                btn4.visibility = View.GONE
                btn3.visibility = View.GONE
                btn2.visibility = View.GONE
                btn6.visibility = View.GONE
                btn1.visibility = View.GONE
                btn7.visibility = View.GONE
                helper.setText(R.id.tv_take_out_state, "已取消")
                // Cancelled orders keep the paid labels, but both buttons stay hidden.
                helper.setText(R.id.tv_apply_info2, "接单")
                helper.setText(R.id.tv_apply_info1, "拒绝接单")
            }
            //未支付
            "1" -> {
                helper.setText(R.id.tv_take_out_state, "待支付")

                btn4.visibility = View.GONE
                btn3.visibility = View.GONE
                btn2.visibility = View.GONE
                btn6.visibility = View.GONE
                btn1.visibility = View.GONE
                btn7.visibility = View.GONE
                // Unpaid rows hide the whole state container as well as every button.
                ll_take_out_state.visibility = View.GONE

                helper.setText(R.id.tv_apply_info2, "接单")
                helper.setText(R.id.tv_apply_info1, "拒绝接单")
            }
            //已支付
            "2" -> {
                helper.setText(R.id.tv_take_out_state, "已支付")


                btn4.visibility = View.GONE
                btn3.visibility = View.GONE
                btn2.visibility = View.GONE
                btn6.visibility = View.GONE
                // A paid order is the only state that shows two buttons: reject (btn1) and accept
                // (btn7).
                btn1.visibility = View.VISIBLE
                btn7.visibility = View.VISIBLE
                helper.setText(R.id.tv_apply_info2, "接单")
                helper.setText(R.id.tv_apply_info1, "拒绝接单")

            }
            //配送中
            "3" -> {
                helper.setText(R.id.tv_take_out_state, "配送中")


                btn4.visibility = View.GONE
                btn3.visibility = View.GONE
                btn1.visibility = View.GONE
                btn6.visibility = View.GONE
                btn7.visibility = View.GONE
                btn1.visibility = View.GONE
                // In delivery only the contact-buyer button is shown; btn5 stays hidden because of
                // the reset above.
                btn2.visibility = View.VISIBLE
                helper.setText(R.id.tv_apply_info1_1, "联系买家")

            }
            //待评价
            "4" -> {
                helper.setText(R.id.tv_take_out_state, "待评价")

                btn3.visibility = View.GONE
                btn1.visibility = View.GONE
                btn7.visibility = View.GONE
                btn6.visibility = View.GONE
                btn2.visibility = View.GONE

                // Statuses "4" and "5" show the same rate-rider button and differ only in the
                // state text.
                btn4.visibility = View.VISIBLE
                helper.setText(R.id.tv_apply_info1_3, "评价骑手")
            }
            "5" -> {
                helper.setText(R.id.tv_take_out_state, "已完成")

                btn3.visibility = View.GONE
                btn1.visibility = View.GONE
                btn7.visibility = View.GONE
                btn6.visibility = View.GONE
                btn2.visibility = View.GONE

                btn4.visibility = View.VISIBLE
                helper.setText(R.id.tv_apply_info1_3, "评价骑手")
            }
            //用户发起退款
            "6" -> {
                helper.setText(R.id.tv_take_out_state, "用户发起退款")

                btn5.visibility = View.GONE
                btn2.visibility = View.GONE
                btn4.visibility = View.GONE
                btn6.visibility = View.GONE
                btn1.visibility = View.GONE
                btn7.visibility = View.GONE

                // A refund request shows only the confirm-refund button.
                btn3.visibility = View.VISIBLE
                helper.setText(R.id.tv_apply_info1_2, "确定退款")

            }
            //退款完成
            "7" -> {

                helper.setText(R.id.tv_take_out_state, "退款完成")

                btn5.visibility = View.GONE
                btn2.visibility = View.GONE
                btn4.visibility = View.GONE
                btn3.visibility = View.GONE
                btn1.visibility = View.GONE
                btn7.visibility = View.GONE

                // After a refund completes, only the refund-details button is shown.
                btn6.visibility = View.VISIBLE
                helper.setText(R.id.tv_apply_info1_5, "退款详情")
            }
            //8为待骑手/商家取货，
            "8" -> {
                btn2.visibility = View.GONE
                btn4.visibility = View.GONE
                btn3.visibility = View.GONE
                btn1.visibility = View.GONE
                btn7.visibility = View.GONE
                btn6.visibility = View.GONE
                // "0" means waiting for a rider and shows no button. Any other value, including
                // null, takes the else branch. For example, status "8" with delivery_service "1"
                // shows btn5 and the merchant-delivery text.
                when (item.delivery_service) {
                    //0：待骑手取货
                    "0" -> {
                        helper.setText(R.id.tv_take_out_state, "待骑手取货")
                    }
                    else -> {
                        btn5.visibility = View.VISIBLE
                        helper.setText(R.id.tv_take_out_state, "待商家配送")
                    }
                }
            }
            //9,订单派送中
            "9" -> {
                btn5.visibility = View.GONE
                btn2.visibility = View.GONE
                btn4.visibility = View.GONE
                btn3.visibility = View.GONE
                btn1.visibility = View.GONE
                btn7.visibility = View.GONE
                btn6.visibility = View.GONE
                // Status "9" hides every button and the state container.
                ll_take_out_state.visibility = View.GONE
                helper.setText(R.id.tv_take_out_state, "订单派送中")
            }
        }
        helper.setText(R.id.tv_takeoout_shop_name, item.shop_name)
        // String concatenation is used. For example, quantity 3 and order_amount 25.50 give
        // "共3件商品,实付￥ 25.50", and a null field prints as "null".
        helper.setText(R.id.tv_takeout_total_count, "共" + item.quantity + "件商品," + "实付￥ " + item.order_amount)

        //每个商品一行
        val mlist = item.item
        val ll_take_out_list = helper.getView<LinearLayout>(R.id.ll_take_out_list)
        // The container is cleared first because a recycled row still holds the previous order's
        // goods lines, which would otherwise pile up.
        ll_take_out_list.removeAllViews()
        // A null or empty goods list leaves the container empty.
        if (mlist != null && mlist.isNotEmpty()) {
            val count = mlist.size
            for (i in 0 until count) {
                val goodsItem = mlist[i]
                // Inflating with a null root drops the layout params of the line's root from XML,
                // so addView applies the LinearLayout's defaults.
                val add_take_out_order_list = LayoutInflater.from(context).inflate(R.layout.add_view_take_out_order_list, null)
                val tv_takeout_name_count1 = add_take_out_order_list.findViewById<TextView>(R.id.tv_takeout_name_count1)
                val tv_takeout_name_count2 = add_take_out_order_list.findViewById<TextView>(R.id.tv_takeout_name_count2)
                // For example, goods_name "Rice", goods_spec "Large" and quantity 2 give
                // "Rice+Large x 2".
                tv_takeout_name_count1.text = goodsItem.goods_name + "+" + goodsItem.goods_spec + " x " + goodsItem.quantity
                ll_take_out_list.addView(add_take_out_order_list)
            }
        }
        ImageLoader.loadToUrl(helper.itemView.context, iv_takeout_head, item.shop_thumb_img)
        // The row listener is replaced on each bind and captures the current item, so a recycled
        // row opens the order it now shows. The detail activity receives the order id under the
        // "order_id" extra.
        helper.itemView.setOnClickListener {
            val intent = Intent(context, TakeOutOrderInfoActivity::class.java)
            intent.putExtra("order_id", item.order_id)
            context!!.startActivity(intent)
        }
    }

}
