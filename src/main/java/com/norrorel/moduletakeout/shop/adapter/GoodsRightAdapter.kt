/*
 * Renders each goods group as a header above a nested vertical list of its goods. Every callback
 * from the nested list is routed into the single action supplied by the owner. A tap on a nested
 * item reports that goods id together with GoodsAdapter.TYPE_DETAILS.
 */
package com.norrorel.moduletakeout.shop.adapter

import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.moduletakeout.R
import com.norrorel.moduletakeout.shop.entity.GoodsEntity

class GoodsRightAdapter(val action: (String, Int) -> Unit) : BaseQuickAdapter<GoodsEntity, BaseViewHolder>(R.layout.item_goods_manage_type_right) {
    override fun convert(helper: BaseViewHolder?, item: GoodsEntity?) {
        val tv_name: TextView = helper!!.getView(R.id.tv_name)
        tv_name.text = item?.header
        val rv_item: RecyclerView = helper.getView(R.id.rv_item)
        // A new nested adapter and layout manager are built on every bind, so a recycled row never
        // keeps the previous group's goods. The nested adapter's own (id, type) callbacks pass
        // straight through to action.
        val adapter = GoodsAdapter { id, type -> this.action(id, type) }
        rv_item.layoutManager = LinearLayoutManager(mContext)
        rv_item.adapter = adapter
        adapter.setNewData(item?.category_goods)
        adapter.onItemClickListener =
            BaseQuickAdapter.OnItemClickListener { adapter1, view, position ->
                val item1 = adapter.getItem(position)
                // The id is forced non-null, so a goods entry with no id throws here instead of
                // reaching action.
                this.action(item1?.id!!, GoodsAdapter.TYPE_DETAILS)
            }
    }
}
