/*
 * Shows each package category as a titled row that holds its own nested list of items, drawn by
 * GroupInputTradeAdapter.
 */
package com.norrorel.modulemain.mine.adapter

import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.modulemain.R
import com.norrorel.modulemain.mine.entity.GroupInputTradeEntity

class GroupOrderDetailsAddAdapter :
        BaseQuickAdapter<GroupInputTradeEntity.PackageDetailBean, BaseViewHolder>(R.layout.item_group_order_details_add) {

    override fun convert(helper: BaseViewHolder?, item: GroupInputTradeEntity.PackageDetailBean?) {
        if (helper != null && item != null) {
            with(helper.itemView) {

                findViewById<TextView>(R.id.txt_add).text = item.category_title

                // Each bind makes a new layout manager and a new inner adapter, so a recycled row
                // shows only its own category's items and none from the row it showed before.
                val rcy = findViewById<RecyclerView>(R.id.rcy_add)
                rcy.layoutManager = LinearLayoutManager(mContext)
                val adapter = GroupInputTradeAdapter()
                findViewById<RecyclerView>(R.id.rcy_add).adapter = adapter
                // setNewData replaces the inner adapter's data with this category's item list.
                adapter.setNewData(item.data)
            }
        }
    }
}
