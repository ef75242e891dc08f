/*
 * Binds each mall order to one list row through BaseQuickAdapter. convert runs for every row
 * shown, takes its views from the holder, and picks which of five action text views appear, their
 * text and the status label. That choice comes from the pair of the constructor's model string and
 * the item's order_status. It then fills the shop name and image, writes a total line, and
 * rebuilds the nested goods rows in ll_mall_list by inflating one small layout per order_goods
 * entry. Only model values "1" and "6" get status, total or goods handling.
 */
package com.melnenix.appmain.ui.order.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melnenix.appmain.R
import com.melnenix.appmain.ui.order.bean.MallOrderBean
import com.melnenix.appmain.ui.utils.ImageLoader

/**
 * context feeds LayoutInflater and ImageLoader for the goods rows, so it must be non-null whenever
 * a model "1" or "6" item has goods. model selects one of two status tables and one of two total
 * and row formats.
 */
class MallOrderAdapter(
    var context: Context?,
    var type: String,
    var model: String
) :
    BaseQuickAdapter<MallOrderBean, BaseViewHolder>(R.layout.item_mall_order) {
    /**
     * Holders are recycled, so the matching branches below set all five action visibilities on
     * each bind. A model or status with no matching branch leaves the visibilities and labels from
     * whatever item the holder showed before. helper and item are force-unwrapped, so a null from
     * the base adapter throws NullPointerException.
     */
    override fun convert(helper: BaseViewHolder?, item: MallOrderBean?) {
        var tv_apply_info1 = helper!!.getView<TextView>(R.id.tv_apply_info1)
        var tv_apply_info2 = helper.getView<TextView>(R.id.tv_apply_info2)
        var tv_apply_info3 = helper.getView<TextView>(R.id.tv_apply_info3)
        var tv_apply_info4 = helper.getView<TextView>(R.id.tv_apply_info4)
        var tv_apply_info5 = helper.getView<TextView>(R.id.tv_apply_info5)
        var ll_state_vis = helper.getView<LinearLayout>(R.id.ll_state_vis)
        var iv_mall_head = helper.getView<ImageView>(R.id.iv_mall_head)
        // Registering these ids sends taps on each view to the adapter's child-click listener with
        // this row's position. The registration runs on every bind, even for views that end up
        // GONE.
        helper.addOnClickListener(R.id.tv_apply_info2)
        helper.addOnClickListener(R.id.tv_apply_info4)
        helper.addOnClickListener(R.id.tv_apply_info1)
        helper.addOnClickListener(R.id.tv_apply_info3)
        helper.addOnClickListener(R.id.tv_apply_info5)

        // Action buttons and state label depend on the order status
        if (model == "1") {
            if (item!!.order_status.equals("-1")) {
                tv_apply_info1.visibility = View.GONE
                tv_apply_info2.visibility = View.GONE
                tv_apply_info3.visibility = View.GONE
                tv_apply_info4.visibility = View.GONE
                tv_apply_info5.visibility = View.GONE
                helper.setText(R.id.tv_apply_info5, "修改订单信息")
            } else if (item.order_status.equals("1")) {
                tv_apply_info1.visibility = View.GONE
                tv_apply_info2.visibility = View.GONE
                tv_apply_info3.visibility = View.GONE
                tv_apply_info4.visibility = View.GONE
                tv_apply_info5.visibility = View.VISIBLE
                helper.setText(R.id.tv_apply_info5, "修改订单信息")
            } else if (item.order_status.equals("2")) {
                tv_apply_info1.visibility = View.GONE
                tv_apply_info2.visibility = View.GONE
                tv_apply_info3.visibility = View.GONE
                tv_apply_info4.visibility = View.VISIBLE
                tv_apply_info5.visibility = View.GONE
                helper.setText(R.id.tv_apply_info4, "确定发货")
            } else if (item.order_status.equals("3")) {
                tv_apply_info1.visibility = View.GONE
                tv_apply_info2.visibility = View.GONE
                tv_apply_info3.visibility = View.GONE
                tv_apply_info4.visibility = View.GONE
                tv_apply_info5.visibility = View.GONE
            } else if (item.order_status.equals("4")) {
                tv_apply_info1.visibility = View.GONE
                tv_apply_info2.visibility = View.GONE
                tv_apply_info3.visibility = View.GONE
                tv_apply_info4.visibility = View.GONE
                tv_apply_info5.visibility = View.GONE
                helper.setText(R.id.tv_apply_info4, "确定发货")
            } else if (item.order_status.equals("5")) {
                // Status "5" is the only model "1" case that shows two actions, info1 and info3,
                // with the text set on info3.
                tv_apply_info1.visibility = View.VISIBLE
                tv_apply_info2.visibility = View.GONE
                tv_apply_info3.visibility = View.VISIBLE
                tv_apply_info4.visibility = View.GONE
                tv_apply_info5.visibility = View.GONE
                helper.setText(R.id.tv_apply_info3, "确定退款")
            } else if (item.order_status.equals("6")) {
                tv_apply_info1.visibility = View.GONE
                tv_apply_info2.visibility = View.VISIBLE
                tv_apply_info3.visibility = View.GONE
                tv_apply_info4.visibility = View.GONE
                tv_apply_info5.visibility = View.GONE
                helper.setText(R.id.tv_apply_info4, "已退款")
                tv_apply_info4.isClickable=false
            } else if (item.order_status.equals("7")) {
                tv_apply_info1.visibility = View.VISIBLE
                tv_apply_info2.visibility = View.GONE
                tv_apply_info3.visibility = View.GONE
                tv_apply_info4.visibility = View.GONE
                tv_apply_info5.visibility = View.GONE
            } else if (item.order_status.equals("8")) {
                tv_apply_info1.visibility = View.GONE
                tv_apply_info2.visibility = View.VISIBLE
                tv_apply_info3.visibility = View.GONE
                tv_apply_info4.visibility = View.GONE
                tv_apply_info5.visibility = View.GONE
            }
            // This second pass covers the same statuses as the first, so an unknown status changes
            // neither the actions nor the label.
            if (item.order_status.equals("1")) {
                helper.setText(R.id.tv_apply_state, "待付款")
            } else if (item.order_status.equals("2")) {
                helper.setText(R.id.tv_apply_state, "待发货")
            } else if (item.order_status.equals("3")) {
                helper.setText(R.id.tv_apply_state, "待收货")
            } else if (item.order_status.equals("4")) {
                helper.setText(R.id.tv_apply_state, "待评价")
            } else if (item.order_status.equals("5")) {
                helper.setText(R.id.tv_apply_state, "用户发起退款")
            } else if (item.order_status.equals("6")) {
                helper.setText(R.id.tv_apply_state, "已退款")
            } else if (item.order_status.equals("7")) {
                helper.setText(R.id.tv_apply_state, "已评价")
            } else if (item.order_status.equals("8")) {
                helper.setText(R.id.tv_apply_state, "已完成")
            } else if (item.order_status.equals("-1")) {
                helper.setText(R.id.tv_apply_state, "")
            }
        } else if (model == "6") {
            // Model "6" sets the state label and the actions together for each status. It has a
            // status "9" case that the model "1" table lacks, and no "-1" case.
            if (item!!.order_status.equals("1")) {
                helper.setText(R.id.tv_apply_state, "待买家付款")
                tv_apply_info1.visibility = View.GONE
                tv_apply_info2.visibility = View.GONE
                tv_apply_info3.visibility = View.GONE
                tv_apply_info4.visibility = View.GONE
                tv_apply_info5.visibility = View.GONE
            } else if (item.order_status.equals("2")) {
                helper.setText(R.id.tv_apply_state, "已支付")
                tv_apply_info1.visibility = View.GONE
                tv_apply_info2.visibility = View.GONE
                tv_apply_info4.visibility = View.VISIBLE
                tv_apply_info5.visibility = View.GONE
                tv_apply_info3.visibility = View.GONE
                helper.setText(R.id.tv_apply_info4, "确定发货")
            } else if (item.order_status.equals("3")) {
                helper.setText(R.id.tv_apply_state, "已发货")
                tv_apply_info1.visibility = View.GONE
                tv_apply_info2.visibility = View.GONE
                tv_apply_info3.visibility = View.GONE
                tv_apply_info4.visibility = View.GONE
                tv_apply_info5.visibility = View.GONE
            } else if (item.order_status.equals("4")) {
                helper.setText(R.id.tv_apply_state, "待收货")
                tv_apply_info1.visibility = View.GONE
                tv_apply_info2.visibility = View.GONE
                tv_apply_info3.visibility = View.GONE
                tv_apply_info4.visibility = View.GONE
                tv_apply_info5.visibility = View.GONE
            } else if (item.order_status.equals("5")) {
                // For refund status "5", model "6" shows info1 and info5 with the text on info5,
                // while model "1" uses info1 and info3. The same status therefore puts its action
                // on a different view id depending on model.
                helper.setText(R.id.tv_apply_state, "用户发起退款")
                tv_apply_info1.visibility = View.VISIBLE
                tv_apply_info2.visibility = View.GONE
                tv_apply_info3.visibility = View.GONE
                tv_apply_info4.visibility = View.GONE
                tv_apply_info5.visibility = View.VISIBLE
                helper.setText(R.id.tv_apply_info5, "确定退款")
            } else if (item.order_status.equals("6")) {
                helper.setText(R.id.tv_apply_state, "已退款")
                tv_apply_info1.visibility = View.GONE
                tv_apply_info2.visibility = View.VISIBLE
                tv_apply_info3.visibility = View.GONE
                tv_apply_info4.visibility = View.GONE
                tv_apply_info5.visibility = View.GONE
            } else if (item.order_status.equals("7")) {
                helper.setText(R.id.tv_apply_state, "已评价")
                tv_apply_info1.visibility = View.GONE
                tv_apply_info2.visibility = View.VISIBLE
                tv_apply_info3.visibility = View.GONE
                tv_apply_info4.visibility = View.GONE
                tv_apply_info5.visibility = View.GONE
            } else if (item.order_status.equals("8")) {
                helper.setText(R.id.tv_apply_state, "已完成")
                tv_apply_info1.visibility = View.GONE
                tv_apply_info2.visibility = View.VISIBLE
                tv_apply_info3.visibility = View.GONE
                tv_apply_info4.visibility = View.GONE
                tv_apply_info5.visibility = View.GONE
            }else if (item.order_status.equals("9")) {
                helper.setText(R.id.tv_apply_state, "拼团失败")
                tv_apply_info1.visibility = View.GONE
                tv_apply_info2.visibility = View.VISIBLE
                tv_apply_info3.visibility = View.GONE
                tv_apply_info4.visibility = View.GONE
                tv_apply_info5.visibility = View.GONE
            }

        }

        // This runs for every model. item!! throws here if item is null, even when neither model
        // branch ran above.
        helper.setText(R.id.tv_shop_name, item!!.shop_name)
        // The shop image uses the holder's own view context, while the goods rows below use the
        // adapter's context field.
        helper.itemView.context.let {
            ImageLoader.loadToUrl(
                it,
                iv_mall_head,
                item.shop_thumb_img
            )
        }
        var ll_mall_list = helper.getView<LinearLayout>(R.id.ll_mall_list)
        if (model == "1") {
            // Only under model "1" does the amount pass through toFloat, so it prints in Float
            // form: an amount of 12.50 shows as 12.5. A null shop_amount throws at the !! before
            // any text is set.
            helper.setText(
                R.id.tv_mall_order_total, "共" + item.goods_num + ",合计：￥" + item.shop_amount!!
                    .toFloat() + "(含运费￥" + item.shipping_amount + ")"
            )
            var list = item.order_goods
            // Old rows are cleared before the list check.
            ll_mall_list.removeAllViews()
            // A null or empty order_goods leaves the container empty. Clearing it first keeps rows
            // from a recycled item from showing.
            if (list != null && list.size != 0) {
                // let only names the count as it. The loop reads indices 0 up to size minus one.
                list.size.let {
                    for (i in 0 until it) {
                        var bean: MallOrderBean.OrderGoodsBean = list[i]
                        // Inflating with a null root drops the layout root's layout_ attributes,
                        // and ll_mall_list applies its default LayoutParams in addView. A fresh
                        // view is inflated per goods entry on every bind, so an order with three
                        // goods inflates three views each time its row is bound.
                        var viewList = LayoutInflater.from(context)
                            .inflate(R.layout.add_view_mall_order_list, null)
                        var iv__mall_list_pic =
                            viewList.findViewById(R.id.iv__mall_list_pic) as ImageView
                        var tv_mall_list_name = viewList.findViewById<TextView>(R.id.tv_mall_list_name)
                        var tv_mall_list_price = viewList.findViewById<TextView>(R.id.tv_mall_list_price)
                        var tv_mall_list_num = viewList.findViewById<TextView>(R.id.tv_mall_list_num)
                        // Only the first thumbnail is shown. goods_thumb_img must be non-null and
                        // non-empty, or this throws NullPointerException or
                        // IndexOutOfBoundsException.
                        ImageLoader.loadToUrl(
                            context,
                            iv__mall_list_pic,
                            bean.goods_thumb_img!![0]
                        )

                        // Model "1" appends the spec's itemName in parentheses. If spec_id is
                        // null, the safe call yields null and string concatenation prints it,
                        // giving text such as Tea(null).
                        tv_mall_list_name.text = bean.goods_name + "(" + bean.spec_id?.itemName + ")"
                        tv_mall_list_price.text = "￥" + bean.price
                        tv_mall_list_num.text = "x" + bean.quantity
                        // Rows are appended in order_goods order, below any added earlier in this
                        // loop.
                        ll_mall_list.addView(viewList)
                    }
                }
            }
        } else if (model == "6") {
            // Model "6" also clears the old rows before anything else. It then writes a total line
            // with its own wording and the amount unchanged, and runs the same row-building loop.
            ll_mall_list.removeAllViews()
            helper.setText(
                R.id.tv_mall_order_total,
                "共" + item.goods_num + "件商品,合计：￥" + item.shop_amount + "(含运费￥" + item.shipping_amount + ")"
            )
            var list = item.order_goods
            if (list != null && list.size != 0) {
                list.size.let {
                    for (i in 0 until it) {
                        var bean: MallOrderBean.OrderGoodsBean = list[i]
                        var viewList = LayoutInflater.from(context)
                            .inflate(R.layout.add_view_mall_order_list, null)
                        var iv__mall_list_pic =
                            viewList.findViewById(R.id.iv__mall_list_pic) as ImageView
                        var tv_mall_list_name = viewList.findViewById<TextView>(R.id.tv_mall_list_name)
                        var tv_mall_list_price = viewList.findViewById<TextView>(R.id.tv_mall_list_price)
                        var tv_mall_list_num = viewList.findViewById<TextView>(R.id.tv_mall_list_num)
                        // The same first-thumbnail rule applies: a null or empty goods_thumb_img
                        // throws here.
                        ImageLoader.loadToUrl(
                            context,
                            iv__mall_list_pic,
                            bean.goods_thumb_img!![0]
                        )

                        // Unlike model "1", the name is shown without the spec suffix, so spec_id
                        // is never read for model "6".
                        tv_mall_list_name.text = bean.goods_name
                        tv_mall_list_price.text = "￥" + bean.price
                        tv_mall_list_num.text = "x" + bean.quantity
                        ll_mall_list.addView(viewList)
                    }
                }
            }
        }

    }
}
