/*
 * Binds an order that carries a reminder into an item_urge_order row, showing buyer avatar, goods
 * cover, nickname, order time, remind_time, goods summary, self-pick tag, total fee and status
 * title. It only displays data and sets no click handling.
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

class UrgeOrderAdapter : BaseQuickAdapter<OrderEntity, BaseViewHolder>(R.layout.item_urge_order) {

    /**
     * Both helper and item are dereferenced with !!, so a null argument throws.
     */
    override fun convert(helper: BaseViewHolder?, item: OrderEntity?) {
        val image_head = helper!!.getView<ImageView>(R.id.image_head)
        val tv_name = helper.getView<TextView>(R.id.tv_name)
        val tv_status = helper.getView<TextView>(R.id.tv_status)
        val image_goods = helper.getView<ImageView>(R.id.image_goods)
        val tv_context = helper.getView<TextView>(R.id.tv_context)
        val tv_account = helper.getView<TextView>(R.id.tv_account)
        val tv_order_time = helper.getView<TextView>(R.id.tv_order_time)
        val tv_urge_time = helper.getView<TextView>(R.id.tv_urge_time)
        val tv_self_pick = helper.getView<TextView>(R.id.tv_self_pick)

        //头像
        image_head.loadImage(item!!.avatar,R.drawable.image_default_user,R.drawable.image_default_user,false,2)

        //商品封面
        image_goods.loadImage(item.cover_image)

        tv_name.text = item.nick_name
        //下单时间
        tv_order_time.text = "下单时间：" + item.create_time

        tv_urge_time.text = item.remind_time

        val count = item.goods_num
        // For example, a count of 4 gives "title等4件商品"; 1 or less puts the count straight after
        // the title.
        if(count>1){
            tv_context .text = "${item.goods_title}等${count.toString()}件商品"
        }else{
            tv_context .text = "${item.goods_title}${count.toString()}件商品"
        }
       //是否自提
        if(item.self_pick==1){
            // Both branches set visibility, so a recycled row never keeps the previous order's
            // self-pick tag.
            tv_self_pick.visibility = View.VISIBLE
        }else{
            tv_self_pick.visibility = View.GONE
        }

        tv_account .text = item.total_fee

        // Unlike the refund list, this shows status_title, not refund_record_status.
        tv_status.text = item.status_title
    }
}
