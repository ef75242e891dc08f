/*
 * Binds each goods category row: its title, an edit icon, and a nested list of the category's
 * goods shown by EditGoodsItemAdapter. The delete and edit buttons that EditGoodsItemAdapter
 * registers are handled here. Delete drops the entry. Edit opens SetGoodsDialog and writes the
 * returned entry back with its price turned into a total. The edit icon reports the category and
 * its current index to the action given at construction.
 */
package com.norrorel.modulegroup.shop.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.NumberUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.shop.entity.TicketOrComboDetailsEntity.GoodsDetail
import com.norrorel.modulegroup.shop.entity.TicketOrComboDetailsEntity.GoodsDetailItem
import com.norrorel.modulegroup.shop.widgit.SetGoodsDialog

/**
 * 描述 : 编辑商品种类适配器
 */
class EditGoodsAdapter
    (val action: (Int, GoodsDetail) -> Unit) :
    BaseQuickAdapter<GoodsDetail, BaseViewHolder>(R.layout.item_combo_goods) {
    private var swipedPosition = -1
    override fun convert(helper: BaseViewHolder?, item: GoodsDetail?) {
        val titleView = helper!!.getView<TextView>(R.id.tv_name)
        titleView.text = item?.category_title
        val imageEdit = helper.getView<ImageView>(R.id.image_edit)
        val recyclerView = helper.getView<RecyclerView>(R.id.rv_item)
        // A new nested adapter is made on every bind, so nothing from a recycled row's previous
        // category carries over.
        val mAdapter = EditGoodsItemAdapter()
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        recyclerView.adapter = mAdapter
        mAdapter.setNewData(item?.data)
        mAdapter.onItemChildClickListener =
            BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
                if (view.id == R.id.tvDelete) {
                    mAdapter.data.removeAt(position)
                    mAdapter.notifyDataSetChanged()
                } else if (view.id == R.id.tvEdit) {
                    SetGoodsDialog(
                        mContext,
                        mAdapter.data[position] as GoodsDetailItem
                    ) { `object` ->
                        val price = `object`.price
                        val num = `object`.num
                        // 单价乘以数量得到总价
                        val strprice=NumberUtils.format(price*num.toInt(),2)
                        `object`.price=strprice.toFloat()
                        mAdapter.data[position] = `object`
                        mAdapter.notifyDataSetChanged()
                    }.show()
                }
            }
        imageEdit.visibility = View.VISIBLE
        imageEdit.setOnClickListener { v: View? ->
            val position = data.indexOf(item)
            action.invoke(position, item!!)
        }
    }
}
