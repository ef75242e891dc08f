/*
 * Binds one goods category row. It shows a dot-prefixed category title and fills a nested list
 * with that category's items through a `GoodsItemAdapter` built with `false`. Each bind creates a
 * new child adapter and layout manager for the row.
 */
package com.norrorel.modulegroup.order.adapter

import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.order.entity.GoodsDetail

class GoodsAdapter : BaseQuickAdapter<GoodsDetail, BaseViewHolder>(R.layout.item_combo_goods) {
    override fun convert(helper: BaseViewHolder?, item: GoodsDetail?) {
        // A null item or title is shown as the literal text "·null".
        helper!!.getView<TextView>(R.id.tv_name).text = "·" +item?.category_title
        val rvItem = helper.getView<RecyclerView>(R.id.rv_item)
        val groupOrderDetailItemAdapter = GoodsItemAdapter(false)
        rvItem.layoutManager = LinearLayoutManager(mContext)
        rvItem.adapter = groupOrderDetailItemAdapter
        groupOrderDetailItemAdapter.setNewData(item?.data)
    }
}
