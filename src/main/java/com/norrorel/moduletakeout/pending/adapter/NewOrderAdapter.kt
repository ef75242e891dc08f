/*
 * Binds each new order to a card that shows the buyer's avatar and name, the goods cover, the
 * order time, a goods summary, a self-pickup badge, the price and the status. The accept button
 * calls the action given at construction with that row's order id, so the caller decides what
 * accepting does.
 */
package com.norrorel.moduletakeout.pending.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.moduletakeout.R
import com.norrorel.moduletakeout.pending.entity.OrderEntity
import com.xx.baseuilibrary.util.loadImage

/**
 * 新的订单
 */
class NewOrderAdapter(val action: (String) -> Unit) : BaseQuickAdapter<OrderEntity, BaseViewHolder>(R.layout.item_new_order) {
    override fun convert(helper: BaseViewHolder?, item: OrderEntity?) {
        // The holder and the item are force-unwrapped, so a null from the base adapter throws
        // here.
        var image_head = helper!!.getView<ImageView>(R.id.image_head)
        var tv_name = helper.getView<TextView>(R.id.tv_name)
        var tv_status = helper.getView<TextView>(R.id.tv_status)
        var image_goods = helper.getView<ImageView>(R.id.image_goods)
        var tv_context = helper.getView<TextView>(R.id.tv_context)
        var tv_price = helper.getView<TextView>(R.id.tv_price)
        var tv_accept = helper.getView<TextView>(R.id.tv_accept)
        var tv_order_time = helper.getView<TextView>(R.id.tv_order_time)
        var tv_self_pick = helper.getView<TextView>(R.id.tv_self_pick)
        // The default user drawable is passed for both of the drawable arguments.
        image_head.loadImage(item!!.avatar, R.drawable.image_default_user, R.drawable.image_default_user, false, 2)
        image_goods.loadImage(item.cover_image)
        tv_name.text = item.nick_name
        tv_order_time.text = "下单时间：" + item.create_time

        // For 3 items the text reads title + "等3件商品". For 1 or fewer, the count follows the title
        // directly, as in title + "1件商品".
        var num = item.goods_num
        if (num > 1) {
            tv_context.text = item.goods_title + "等" + num.toString() + "件商品"
        } else {
            tv_context.text = item.goods_title + num.toString() + "件商品"

        }
        // The badge shows only when self_pick is 1. Both branches set the visibility, so a
        // recycled row never keeps a stale badge.
        if (item.self_pick == 1) {
            tv_self_pick.visibility = View.VISIBLE
        } else {
            tv_self_pick.visibility = View.GONE
        }
        tv_price.text = item.total_fee
        tv_status.text = item.status_title
        // The listener is set again on each bind and holds this item, so a recycled button always
        // reports the order it now shows.
        tv_accept.setOnClickListener {
            action(item.id)
        }
    }

}
