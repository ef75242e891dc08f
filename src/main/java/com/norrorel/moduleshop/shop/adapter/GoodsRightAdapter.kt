/*
 * Renders each goods group as a header plus a nested vertical list of its goods, building a fresh
 * GoodsAdapter for every bound row. Both the inner adapter's own callback and taps on inner rows
 * are forwarded to the single action passed in.
 */
package com.norrorel.moduleshop.shop.adapter

import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.moduleshop.R
import com.norrorel.moduleshop.shop.entity.GoodsEntity

class GoodsRightAdapter(val action: ((String,Int) -> Unit)) : BaseQuickAdapter<GoodsEntity, BaseViewHolder>(R.layout.item_shop_goods_manage_type_right) {

    override fun convert(helper: BaseViewHolder?, item: GoodsEntity?) {
        val view = helper!!.getView<TextView>(R.id.tv_name)
        view.text = item?.header
        val goodRecyclerView = helper.getView<RecyclerView>(R.id.rv_item)
        // A new inner adapter and layout manager are made on every bind, so a recycled row never
        // keeps the previous group's goods.
        val goodsAdapter =GoodsAdapter { goodsId, type ->
            action.invoke(goodsId,type)
        }
        goodRecyclerView.layoutManager = LinearLayoutManager(mContext)
        goodRecyclerView.adapter = goodsAdapter
       goodsAdapter.setNewData(item?.category_goods)
        goodsAdapter.onItemClickListener =
            BaseQuickAdapter.OnItemClickListener { baseAdapter, view, i ->
                val data = goodsAdapter.getItem(i)
                // Row taps always report the goods id with GoodsAdapter.TYPE_DETAILS, whatever
                // type codes the inner adapter's own callback sends.
                action.invoke(data?.id!!, GoodsAdapter.TYPE_DETAILS)
            }

    }
}
