/*
 * Lists existing coupons with an on/off switch per row. Each bind resets the switch from the
 * item's status and hides it when the expiry check against today's date fails. It then attaches a
 * listener that passes the coupon id and the new status (1 on, 0 off) to the constructor's action
 * callback. editItem swaps one item and redraws every row.
 */
package com.norrorel.moduleshop.mine.adapter

import android.view.View
import android.widget.Switch
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.en.libcommon.utils.TimeUtils
import com.norrorel.moduleshop.R
import com.norrorel.moduleshop.mine.entity.DiscountEntity
import java.text.SimpleDateFormat

class DiscountAdapter(val action: (String, Int) -> Unit) : BaseQuickAdapter<DiscountEntity, BaseViewHolder>(R.layout.item_shop_disconut_edit) {


    override fun convert(helper: BaseViewHolder?, item: DiscountEntity?) {
        helper?.apply {

            val tv_name = getView<TextView>(R.id.tv_name)
            val tv_nub = getView<TextView>(R.id.tv_nub)
            val switch_get = getView<Switch>(R.id.switch_get)
            val tv_time = getView<TextView>(R.id.tv_time)

            tv_name.text = item?.coupon_title
            tv_nub.text = "${item?.surplus_amount}张"
            tv_time.text = "${item?.effective_start_time} -- ${item?.effective_end_time}"

            // a recycled view still carries the listener of its previous item
            switch_get.setOnCheckedChangeListener(null)

            //0=关闭   1=开启状态
            switch_get.isChecked = item?.status == 1

            var isFist = true

            //判断优惠券是否过期 ，如果过期 那么就不能显示switch 开关
            if (!TimeUtils.ComparingDataSize(getNowTime(), item?.effective_end_time)) {

                // INVISIBLE keeps the switch's space, so expired rows keep their layout.
                switch_get.visibility = View.INVISIBLE
            } else {
                switch_get.visibility = View.VISIBLE

            }

            switch_get.setOnCheckedChangeListener { _, isChecked ->

                if (!isFist) {
                    if (isChecked) {
                        action(item!!.id, 1)
                    } else {
                        action(item!!.id, 0)
                    }

                }
            }
            isFist = false

        }
    }

    fun editItem(position: Int, item: DiscountEntity) {
        data[position] = item
        notifyDataSetChanged()
    }


    /**
     * Returns today's date as a year-month-day string, used as the first argument of the expiry
     * check.
     */
    fun getNowTime(): String {
        return com.blankj.utilcode.util.TimeUtils.getNowString(SimpleDateFormat("yyyy-MM-dd"))
    }

}
