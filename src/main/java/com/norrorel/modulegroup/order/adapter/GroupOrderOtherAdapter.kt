/*
 * Binds single-layout order rows with the same compact layout and field mapping as type 1 in
 * GroupOrderAdapter: avatar with a default-user placeholder, nickname, payment time, title and
 * total fee. A row is left unbound when the holder or the item is null.
 */
package com.norrorel.modulegroup.order.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.order.entity.OrderEntity
import com.norrorel.modulegroup.order.fragment.GroupOrderOtherListFragment
import com.xx.baseuilibrary.util.loadImage

class GroupOrderOtherAdapter :
    BaseQuickAdapter<OrderEntity, BaseViewHolder>(R.layout.item_group_order_other) {
    override fun convert(helper: BaseViewHolder?, item: OrderEntity?) {
        helper?.let {
            item?.let {
                val imageHead = helper.itemView.findViewById<ImageView>(R.id.image_head)
                imageHead.loadImage(item.avatar, R.drawable.image_default_user, R.drawable.image_default_user)
                val userName = helper.itemView.findViewById<TextView>(R.id.tv_user_name)
                userName.text = item.nick_name
                val makeDateTime = helper.itemView.findViewById<TextView>(R.id.tv_make_date)
                makeDateTime.text = "付款时间:${item.create_time}"

                val order_status = helper.itemView.findViewById<TextView>(R.id.tv_order_status)
                // The booked suffix is checked against GroupOrderOtherListFragment.ORDER, not the
                // GroupOrderListFragment.ORDER used by GroupOrderAdapter, and it also needs
                // is_appointment equal to 1.
                order_status.text = if (item.is_appointment == 1 && item.order_type == GroupOrderOtherListFragment.ORDER) {
                    "${item.order_title}(已预约)"
                } else {
                    item.order_title
                }

                val price = helper.itemView.findViewById<TextView>(R.id.tvPrice)
                // total_fee is printed as given after the currency sign, with no formatting.
                price.text = "￥${item.total_fee}"
            }
        }
    }
}
