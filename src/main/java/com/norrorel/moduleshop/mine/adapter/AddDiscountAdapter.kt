/*
 * Lists coupons with title, remaining count and validity range per row, and hands deletion back to
 * the caller. The delete icon passes the row index to the constructor's action callback unless the
 * coupon's status is 1, and editItem swaps one item in place and redraws the list.
 */
package com.norrorel.moduleshop.mine.adapter

import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.moduleshop.R
import com.norrorel.moduleshop.mine.entity.DiscountEntity

class AddDiscountAdapter(val action: (position: Int) -> Unit) : BaseQuickAdapter<DiscountEntity, BaseViewHolder>(R.layout.item_shop_disconut) {


    override fun convert(helper: BaseViewHolder?, item: DiscountEntity?) {
        helper?.apply {
            val tv_name = getView<TextView>(R.id.tv_name)
            val tv_nub = getView<TextView>(R.id.tv_nub)
            val tv_delete = getView<ImageView>(R.id.tv_edit)
            val tv_time = getView<TextView>(R.id.tv_time)

            tv_name.text = item?.coupon_title
            tv_nub.text = "${item?.surplus_amount}张"
            tv_time.text = "${item?.effective_start_time} -- ${item?.effective_end_time}"

            tv_delete.setOnClickListener {
                if (item?.status == 1) {
                    ToastUtils.showShort("优惠券开启状态下不可删除")
                } else {
                    // The index is looked up at click time, so it matches the list after earlier
                    // removals; it is -1 if the item is no longer in data.
                    action(data.indexOf(item))
                }
            }

        }
    }

    fun editItem(position: Int, item: DiscountEntity) {
        // position must be inside the current data bounds, or the assignment throws.
        data[position] = item
        notifyDataSetChanged()
    }
}
