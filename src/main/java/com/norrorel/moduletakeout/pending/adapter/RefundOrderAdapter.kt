/*
 * Binds each refund-request order into an item_refund_order row, showing buyer avatar, goods
 * cover, nickname, order and refund times, reason, goods summary, self-pick tag, total and refund
 * status. Refund photos, when present, fill a four-column grid, and tapping one opens
 * ImageWatcherActivity at that position over the whole list. The refuse and accept buttons pass a
 * companion-object type constant and the order id to the constructor's action callback, so the
 * host screen decides what each does. The buttons are shown only while refund_record_status_no is
 * 1.
 */
package com.norrorel.moduletakeout.pending.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.wanglu.photoviewerlibrary.ImageWatcherActivity
import com.norrorel.moduletakeout.R
import com.norrorel.moduletakeout.pending.entity.OrderEntity
import com.xx.baseuilibrary.util.loadImage

/**
 * action receives BNT_TYPE1 for refuse or BNT_TYPE2 for accept, together with the bound order's
 * id.
 */
class RefundOrderAdapter(val action:( type: Int, id : String) -> Unit) : BaseQuickAdapter<OrderEntity, BaseViewHolder>(R.layout.item_refund_order) {

    /**
     * Both helper and item are dereferenced with !!, so a null argument throws here.
     */
    override fun convert(helper: BaseViewHolder?, item: OrderEntity?) {
        val tvRefuse = helper!!.getView<TextView>(R.id.tv_refuse)
        val tvAccept = helper.getView<TextView>(R.id.tv_accept)
        val image_head = helper.getView<ImageView>(R.id.image_head)
        val tv_name = helper.getView<TextView>(R.id.tv_name)
        val tv_status = helper.getView<TextView>(R.id.tv_status)
        val tv_context = helper.getView<TextView>(R.id.tv_context)
        val tv_account = helper.getView<TextView>(R.id.tv_account)
        val tv_order_time = helper.getView<TextView>(R.id.tv_order_time)
        val tv_refund_time = helper.getView<TextView>(R.id.tv_refund_time)
        val tv_refund_reason = helper.getView<TextView>(R.id.tv_refund_reason)
        val rv_image = helper.getView<RecyclerView>(R.id.rv_image)
        val image_goods = helper.getView<ImageView>(R.id.image_goods)
        val tv_self_pick = helper.getView<TextView>(R.id.tv_self_pick)
        val layou_bnt = helper.getView<LinearLayout>(R.id.layou_bnt)
        // refund_img must be an ArrayList or null, or this cast throws.
        val item_data = item!!.refund_img as ArrayList<String>?

        if(!item_data.isNullOrEmpty()){
            // A new image adapter and GridLayoutManager are built on every bind, so the grid
            // always matches the current order's list.
            val adapter =RefundImageapter(item_data)
            rv_image.layoutManager = GridLayoutManager(mContext,4)
            rv_image.adapter = adapter
            adapter.setOnItemClickListener { _, _, position ->
                ImageWatcherActivity.startWatcher(mContext,item_data,position)
            }
        }else{
            // Clearing the adapter is needed because rows are recycled; without it, an order with
            // no photos would show the grid from the order bound before it.
            rv_image.adapter = null
        }


        //头像
        image_head.loadImage(item.avatar,R.drawable.image_default_user,R.drawable.image_default_user,false,2)

        //商品封面
        image_goods.loadImage(item.cover_image)

        //退款原因
        tv_refund_reason.text = "退款原因："+item.refund_reason
        tv_name.text = item.nick_name
        //下单时间
        tv_order_time.text = "下单时间："+ item.create_time
        //退款时间
        tv_refund_time.text = item.refund_time

        //商品数量
        val count = item.goods_num
        // For example, a count of 3 gives "title等3件商品", while a count of 1 or less puts the count
        // straight after the title.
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

        //商品总价
        tv_account .text = item.total_fee
        //状态
        tv_status.text = item.refund_record_status
        //未处理下功能按钮
        if(item.refund_record_status_no == 1){
            // Any status other than 1 hides the button bar, so only that status can trigger
            // action.
            layou_bnt.visibility = View.VISIBLE

        }else{
            layou_bnt.visibility = View.GONE
        }

        // 拒绝
        tvRefuse.setOnClickListener {
            // Listeners are reassigned on every bind so they capture this item's id rather than
            // the id of a recycled row's earlier order.
            action(BNT_TYPE1,item.id)
        }
        //接受
        tvAccept.setOnClickListener {
            action(BNT_TYPE2,item.id)
        }
    }

    companion object {
        const val BNT_TYPE1 =1  //拒绝
        const val BNT_TYPE2 =2 //接受退款
    }

}
