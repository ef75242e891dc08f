/*
 * Binds each appointment entity to an item_reservation row showing its package title, visitor
 * count, validity date range and one or two arrival-time windows. It registers tvEdit as a child
 * click target, so edit taps reach the list's child-click listener rather than a row click.
 */
package com.norrorel.modulegroup.reservation.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.en.libcommon.utils.TimeUtils
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.reservation.entitiy.AppointmentListEntity

class ReservationAdapter : BaseQuickAdapter<AppointmentListEntity, BaseViewHolder>(R.layout.item_reservation) {
    override fun convert(helper: BaseViewHolder?, item: AppointmentListEntity?) {
        if (helper != null && item != null) {
            helper.itemView.run {
                findViewById<TextView>(R.id.tvTitle).text = "可预约套餐:${item?.goods_title}"
                findViewById<TextView>(R.id.tvPersonNumber).text = "到店人数(最多可设置30人):${item?.max_number_of_people}"
                // start_time and end_time are treated as seconds and scaled to milliseconds for
                // TimeUtils (e.g. 86400 becomes 86400000). Both must be non-null numeric values,
                // and each date is printed as yyyy-MM-dd.
                findViewById<TextView>(R.id.tvDate).text = "套餐有效时间:${TimeUtils.formatDate(item?.start_time!!.toLong() * 1000, "yyyy-MM-dd")} ~ " +
                        "${TimeUtils.formatDate(item?.end_time!!.toLong() * 1000, "yyyy-MM-dd")}"
                // The second window is appended only when arrival_start_time1 has text. A null or
                // empty value shows just the first window.
                findViewById<TextView>(R.id.tvToDate).text =
                        if (!item?.arrival_start_time1.isNullOrEmpty()) "到店时间:${item?.arrival_start_time}-${item?.arrival_end_time}      ${item?.arrival_start_time1}-${item?.arrival_end_time1}"
                        else "到店时间:${item?.arrival_start_time}-${item?.arrival_end_time}"
            }
            helper.addOnClickListener(R.id.tvEdit)
        }
    }

}
