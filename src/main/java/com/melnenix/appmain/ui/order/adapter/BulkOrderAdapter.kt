/*
 * Binds order records to list rows for a BaseQuickAdapter, which calls convert once for each row
 * it shows. Under model "2" the status label and action buttons follow each item's order_status.
 * Under model "4" they follow the adapter-wide type, so every row shows the same state. convert
 * then fills the shop header and rebuilds a one-entry list inside the row. Tapping that list opens
 * a detail screen chosen by model, while taps on the action buttons go to the adapter's
 * child-click listener.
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
import com.melnenix.appmain.ui.order.activity.BulkOrderInfoActivity
import com.melnenix.appmain.ui.order.activity.HotelOrderInfoActivity
import com.melnenix.appmain.ui.order.bean.HotelOrderListBean
import com.melnenix.appmain.ui.utils.ImageLoader

class BulkOrderAdapter(context: Context?, type: String, model: String) : BaseQuickAdapter<HotelOrderListBean, BaseViewHolder>(R.layout.item_bulk_order) {
    /**
     * Used to inflate entry rows and start activities; the click handler dereferences it with !!,
     * so a null context throws only when the list is tapped.
     */
    var context: Context? = context
    /**
     * Read only when model is "4".
     */
    var type: String = type
    var model: String = model


    /**
     * helper and item are forced non-null, so a null item throws. Rows are recycled, so any view
     * that a branch leaves alone keeps the visibility or text set by an earlier bind.
     */
    override fun convert(helper: BaseViewHolder?, item: HotelOrderListBean?) {
        val tvApplyInfo1 = helper!!.getView<TextView>(R.id.tv_apply_info1)
        val tvApplyInfo2 = helper.getView<TextView>(R.id.tv_apply_info2)
        val tvApplyInfo3 = helper.getView<TextView>(R.id.tv_apply_info3)
        val tvApplyInfo4 = helper.getView<TextView>(R.id.tv_apply_info1_1)

        val tvShopOrderName = helper.getView<TextView>(R.id.tv_shop_order_name)

        val ivGotoNextAct = helper.getView<ImageView>(R.id.iv_goto_next_act)

        val tvBulkHead = helper.getView<ImageView>(R.id.tv_bulk_head)

        val llBulkState = helper.getView<LinearLayout>(R.id.ll_bulk_state)

        // Registering these ids routes their taps to the base adapter's item-child click listener
        // instead of handling them here.
        helper.addOnClickListener(R.id.tv_apply_info1)
        helper.addOnClickListener(R.id.tv_apply_info2)
        helper.addOnClickListener(R.id.tv_apply_info3)
        helper.addOnClickListener(R.id.tv_apply_info1_1)

        // llBulkState is shown first because status "5" hides it and a recycled row may still have
        // it hidden. An order_status matching no branch leaves the label and buttons as they were.
        if ("2" == model) {
            llBulkState.visibility = View.VISIBLE
            // "-1" and "1" get the same label; only "-1" shows tvApplyInfo1.
            if ("-1" == item!!.order_status) {
                helper.setText(R.id.tv_bulk_state, "待买家付款")
                tvApplyInfo1.visibility = View.VISIBLE

                tvApplyInfo2.visibility = View.GONE
                tvApplyInfo4.visibility = View.GONE
                tvApplyInfo3.visibility = View.GONE

            } else if ("1" == item.order_status) {
                helper.setText(R.id.tv_bulk_state, "待买家付款")
                tvApplyInfo1.visibility = View.GONE

                tvApplyInfo2.visibility = View.GONE
                tvApplyInfo4.visibility = View.GONE

                tvApplyInfo3.visibility = View.GONE
            } else if ("2" == item.order_status) {
                helper.setText(R.id.tv_bulk_state, "待验证")
                tvApplyInfo1.visibility = View.GONE
                tvApplyInfo4.visibility = View.GONE

                tvApplyInfo3.visibility = View.GONE
                tvApplyInfo2.visibility = View.VISIBLE

            } else if ("3" == item.order_status) {
                helper.setText(R.id.tv_bulk_state, "已验证")
                tvApplyInfo2.visibility = View.GONE
                tvApplyInfo1.visibility = View.GONE
                tvApplyInfo3.visibility = View.GONE
                tvApplyInfo4.visibility = View.VISIBLE

            } else if ("4" == item.order_status) {
                helper.setText(R.id.tv_bulk_state, "用户退款")

                tvApplyInfo2.visibility = View.GONE
                tvApplyInfo1.visibility = View.GONE
                tvApplyInfo4.visibility = View.GONE

                tvApplyInfo3.visibility = View.VISIBLE

            } else if ("5" == item.order_status) {
                // Only the state bar is hidden here; the buttons keep whatever visibility they
                // already had.
                helper.setText(R.id.tv_bulk_state, "已退款")
                llBulkState.visibility = View.GONE
            } else if ("6" == item.order_status) {
                helper.setText(R.id.tv_bulk_state, "已评价")
                tvApplyInfo4.visibility = View.GONE
                tvApplyInfo2.visibility = View.GONE
                tvApplyInfo3.visibility = View.GONE
                tvApplyInfo1.visibility = View.VISIBLE
            }
        } else if ("4" == model) {
            // tvApplyInfo3 and tvApplyInfo4 are never set in this branch, and an unmatched type
            // changes no label or button.
            if ("1" == type) {
                helper.setText(R.id.tv_bulk_state, "买家申请退款")
                tvApplyInfo1.visibility = View.VISIBLE
                tvApplyInfo2.visibility = View.VISIBLE

            } else if ("2" == type) {
                helper.setText(R.id.tv_bulk_state, "待付款")
                tvApplyInfo1.visibility = View.GONE
                tvApplyInfo2.visibility = View.VISIBLE
                tvApplyInfo2.setText("确定付款")

            } else if ("3" == type) {
                helper.setText(R.id.tv_bulk_state, "待验证")
                tvApplyInfo1.visibility = View.VISIBLE
                tvApplyInfo2.visibility = View.GONE
                tvApplyInfo1.setText("删除订单")

            } else if ("4" == type) {
                helper.setText(R.id.tv_bulk_state, "已验证")
                tvApplyInfo1.visibility = View.GONE
                tvApplyInfo2.visibility = View.GONE
                tvApplyInfo1.setText("删除订单")

            } else if ("5" == type) {
                helper.setText(R.id.tv_bulk_state, "已退款")
                tvApplyInfo1.visibility = View.VISIBLE
                tvApplyInfo2.visibility = View.VISIBLE
                tvApplyInfo1.setText("拒绝退款")
                tvApplyInfo2.setText("确认退款")
            }
            // Runs for every type under model "4", including unmatched ones.
            ivGotoNextAct.visibility = View.GONE

        }

        // Without shop_info the shop name, entry list and its click handler are cleared; the header
        // image is left unset.
        if (item!!.shop_info != null) {
            val shop_info = item.shop_info
            tvShopOrderName.setText(shop_info!!.shop_name)
            // Uses the item view's context, so the header image loads even if the adapter's
            // context is null.
            ImageLoader.loadToUrl(helper.itemView.context, tvBulkHead, item.shop_info!!.shop_thumb_img)
            val llBulkList = helper.getView<LinearLayout>(R.id.ll_bulk_list)
            // Without clearing, each rebind of a recycled row would append another entry under the
            // old ones.
            llBulkList.removeAllViews()



            // one entry row per order
            for (i in 0 until 1) {
                // Inflating with a null parent drops the root's layout params, so the LinearLayout
                // applies its defaults.
                val add_view = LayoutInflater.from(context).inflate(R.layout.add_view_bulk_order, null)
                llBulkList.addView(add_view)

                val tv_order_count = add_view.findViewById<TextView>(R.id.tv_order_count)
                val tv_shop_order_des = add_view.findViewById<TextView>(R.id.tv_shop_order_des)
                val tv_bulk_total_money = add_view.findViewById<TextView>(R.id.tv_bulk_total_money)
                val iv_bulk_list_imgs = add_view.findViewById<ImageView>(R.id.iv_bulk_list_imgs)

                if ("4" == model) {
                    tv_order_count.setText("数量:1间")
                    // This description is overwritten a few lines below by item.title.
                    tv_shop_order_des.text = "标准客房(不含早)"
                } else if ("2" == model) {
                    tv_order_count.setText("数量：" + item.quantity)
                }

                // For example, a total_amount of 128.00 displays as 总价: ￥128.00.
                tv_bulk_total_money.text = "总价: ￥" + item.total_amount
                tv_shop_order_des.text = item.title

                // Only the first URL is used. A null or empty list leaves the image from the
                // previous bind.
                if (item.img_url != null && item.img_url!!.size != 0) {
                    ImageLoader.loadToUrl(helper.itemView.context, iv_bulk_list_imgs, item.img_url!!.get(0))
                }

            }

            // The listener captures this bind's item, so order_id belongs to the row as currently
            // bound; a later bind replaces the listener.
            llBulkList.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    if ("4" == model) {
                        //酒店
                        val intent = Intent(context, HotelOrderInfoActivity::class.java)
                        context!!.startActivity(intent)
                    } else if ("2" == model) {
                        val intent = Intent(context, BulkOrderInfoActivity::class.java)
                        intent.putExtra("order_id", item.order_id)
                        context!!.startActivity(intent)
                    }

                }
            })
        } else {
            // Clearing the entries and the listener keeps a recycled row from showing or opening
            // the previous order.
            tvShopOrderName.text = ""
            val llBulkList = helper.getView<LinearLayout>(R.id.ll_bulk_list)
            llBulkList.removeAllViews()
            llBulkList.setOnClickListener(null)
        }


    }
}
