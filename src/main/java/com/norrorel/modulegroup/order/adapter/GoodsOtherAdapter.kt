/*
 * Binds a goods category row the same way as `GoodsAdapter`. The only difference is that the
 * nested `GoodsItemAdapter` uses its default flag of true. A fresh child adapter and layout
 * manager are created on each bind.
 */
package com.norrorel.modulegroup.order.adapter

import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.order.entity.GoodsDetail

class GoodsOtherAdapter : BaseQuickAdapter<GoodsDetail, BaseViewHolder>(R.layout.item_combo_goods) {
    override fun convert(helper: BaseViewHolder?, item: GoodsDetail?) {
        helper!!.getView<TextView>(R.id.tv_name).text = "·" +item?.category_title
        val rvItem = helper.getView<RecyclerView>(R.id.rv_item)
        // No argument, so `true` reaches `setCanLeftSwipe`.
        val groupOrderDetailItemAdapter = GoodsItemAdapter()
        rvItem.layoutManager = LinearLayoutManager(mContext)
        rvItem.adapter = groupOrderDetailItemAdapter
        groupOrderDetailItemAdapter.setNewData(item?.data)
    }
}
