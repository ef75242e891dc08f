/*
 * Lists business time slots, one row per slot, each with a start time, an end time and a delete
 * icon. Taps on the two times are registered as child clicks, so the host can pick a time and
 * write it back with setTime. getTime returns only complete slots, while getTimeIsOk reports
 * whether every row is complete.
 */
package com.norrorel.moduletakeout.mine.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.moduletakeout.R
import com.norrorel.moduletakeout.mine.entity.BusinessHoursEntity

/**
 * 营业时间
 */

class BusinessHoursAdapter : BaseQuickAdapter<BusinessHoursEntity.BusinessTime, BaseViewHolder>(R.layout.item_business_hours) {

    override fun convert(helper: BaseViewHolder?, item: BusinessHoursEntity.BusinessTime?) {
        // The position is looked up with indexOf when the row is bound, and the delete click
        // removes that stored position rather than re-reading it at click time.
        val pos = data.indexOf(item)
        helper!!.getView<ImageView>(R.id.iv_del).setOnClickListener { remove(pos) }
        helper.setText(R.id.tv_time_start, item!!.start_time)
                .setText(R.id.tv_time_end, item.end_time)
                .addOnClickListener(R.id.tv_time_start, R.id.tv_time_end)
    }

    /**
     * 设置时间
     *
     * @param pos
     * @param time
     * @param isStart 是否开始时间 true
     */
    fun setTime(pos: Int, time: String?, isStart: Boolean) {
        if (isStart) {
            // Changes the entity in place, then rebinds only that row.
            data[pos].start_time = time
        } else {
            data[pos].end_time = time
        }
        notifyItemChanged(pos)
    }

    fun getStarTime(pos: Int) = data[pos].start_time


    fun getEndTime(pos: Int) = data[pos].end_time

    /**
     * 获取时间段
     */
    fun getTime(): java.util.ArrayList<BusinessHoursEntity.BusinessTime> {
        val list = ArrayList<BusinessHoursEntity.BusinessTime>()
        data.forEach {
            // For example, rows (start 9:00, end 12:00) and (start 14:00, end null) give a list
            // holding only the first row.
            if (it.end_time != null && it.start_time != null) {
                list.add(it)
            }
        }
        return list
    }

    /**
     * 时间是否添加完整
     */
    fun getTimeIsOk(): Boolean {
        // Returns false at the first row missing either time. An empty list returns true.
        data.forEach {
            if (it.end_time == null || it.start_time == null) {
                return false
            }
        }
        return true
    }
}
