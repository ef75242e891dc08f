/*
 * Binds each row of the time-limited auction history list. It fills in the bid time and status,
 * and builds a range text as "start 至 end". A tap on the details view is passed to the
 * constructor's action with the row's id. Each row also gets a horizontal strip of its images, and
 * tapping one opens the full-screen image viewer.
 */
package com.norrorel.moduleshop.shop.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.wanglu.photoviewerlibrary.ImageWatcherActivity
import com.norrorel.moduleshop.R
import com.norrorel.moduleshop.shop.entity.TimeLimitedHistoryEntity

/**
 * 限时竞拍  历史竞拍的列表
 */
class TimeLimitedHistoryAdapter(val action: (id: String) -> Unit) : BaseQuickAdapter<TimeLimitedHistoryEntity, BaseViewHolder>(R.layout.item_shop_time_limited_history) {

    override fun convert(helper: BaseViewHolder?, item: TimeLimitedHistoryEntity?) {
        val tvTime = helper!!.getView<TextView>(R.id.tv_time)
        val tvNub = helper.getView<TextView>(R.id.tv_nub)
        val tvStatus = helper.getView<TextView>(R.id.tv_status)
        val tvDetails = helper.getView<TextView>(R.id.tv_details)
        val recyclerView = helper.getView<RecyclerView>(R.id.rv_item)
        //竞价时间
        tvTime.text = item?.create_time
        //竞价状态
        tvStatus.text = item?.status
        //竞价选项
        tvNub.text = "${item?.start_time}"+" 至 "+ "${item?.end_time}"

        //查看详情
        tvDetails.setOnClickListener {
            // Only the id leaves the adapter, so the caller decides what the details screen shows.
            action.invoke(item?.id!!)
        }

        // A new layout manager and image adapter are built on every bind, so a recycled row never
        // keeps the previous row's images.
        val layoutManager = LinearLayoutManager(mContext)
        layoutManager.orientation = RecyclerView.HORIZONTAL
        recyclerView.layoutManager = layoutManager
        val imageapter = TimeLimitedHistoryImageapter()
        imageapter.bindToRecyclerView(recyclerView)
        imageapter.setNewData(item?.image_list)
        // The strip's position indexes the same image_list, so the viewer opens on the tapped
        // picture.
        imageapter.setOnItemClickListener { adapter, view, position ->
            ImageWatcherActivity.startWatcher(mContext, item?.image_list!!, position)
        }
    }
}
