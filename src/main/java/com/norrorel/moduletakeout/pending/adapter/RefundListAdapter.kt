/*
 * Binds refund order rows: buyer details, order and refund times, reason, goods summary, amount
 * and refund status. When the order has refund images, it also builds a nested four-column image
 * grid, and tapping an image opens the image watcher on the whole list at that position.
 */
package com.norrorel.moduletakeout.pending.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.wanglu.photoviewerlibrary.ImageWatcherActivity
import com.norrorel.moduletakeout.R
import com.norrorel.moduletakeout.pending.entity.OrderEntity
import com.xx.baseuilibrary.util.loadImage

class RefundListAdapter(val action: () -> Unit) : BaseQuickAdapter<OrderEntity, BaseViewHolder>(R.layout.item_refund) {
    override fun convert(helper: BaseViewHolder?, item: OrderEntity?) {
        var image_head = helper!!.getView<ImageView>(R.id.image_head)
        var tv_name = helper.getView<TextView>(R.id.tv_name)
        var tv_status = helper.getView<TextView>(R.id.tv_status)
        var tv_context = helper.getView<TextView>(R.id.tv_context)
        var tv_account = helper.getView<TextView>(R.id.tv_account)
        var tv_order_time = helper.getView<TextView>(R.id.tv_order_time)
        var tv_refund_time = helper.getView<TextView>(R.id.tv_refund_time)
        var tv_refund_reason = helper.getView<TextView>(R.id.tv_refund_reason)
        var rv_image = helper.getView<RecyclerView>(R.id.rv_image)
        // At runtime refund_img must be an ArrayList or null. The cast throws otherwise.
        val glist = item!!.refund_img as ArrayList<String>?
        if (!glist.isNullOrEmpty()) {
            rv_image.visibility = View.VISIBLE
                // A new adapter and layout manager are made on every bind, which replaces whatever
                // a recycled row held before.
                var adapter: RefundImageapter = RefundImageapter(glist)
            // With four columns, six images fill two rows, of four and then two.
            rv_image.layoutManager = GridLayoutManager(mContext, 4)
            rv_image.adapter = adapter
            // position is the index within the images, so the watcher opens on the image that was
            // tapped.
            adapter.setOnItemClickListener { adapter, view, position ->
                ImageWatcherActivity.startWatcher(mContext, glist, position)
            }

        } else {
            rv_image.visibility = View.GONE
        }

        image_head.loadImage(item.avatar, R.drawable.image_default_user, R.drawable.image_default_user, false, 2)
        tv_name.text = item.nick_name
        tv_order_time.text = "下单时间：" + item.create_time
        tv_refund_time.text = item.refund_time
        var num = item.goods_num

        // A null reason leaves only the label, so the text never reads "null".
        if(item.refund_reason==null){
            tv_refund_reason.text = "退款原因："
        }else{
            tv_refund_reason.text = "退款原因：" + item.refund_reason
        }
        // The same rule as the new-order list: 3 gives title + "等3件商品", and 1 gives title +
        // "1件商品".
        if (num > 1) {
            tv_context.text = item.goods_title + "等" + num.toString() + "件商品"
        } else {
            tv_context.text = item.goods_title + num.toString() + "件商品"

        }
        tv_account.text = item.total_fee
        // The status shown is the refund record status, not the order status.
        tv_status.text = item.refund_record_status
    }

}
