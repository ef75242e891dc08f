/*
 * Lists spec categories read-only. Each row shows the category title and a three-column grid of
 * its item titles through a fresh SpecOneItemAdapter. The row's edit button passes the row's
 * adapter position to the action callback.
 */
package com.norrorel.moduletakeout.shop.adapter

import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.moduletakeout.R
import com.norrorel.moduletakeout.shop.entity.SpecOneEntity

class SpecOneAdapter(val action: (Int) -> Unit): BaseQuickAdapter<SpecOneEntity, BaseViewHolder>(R.layout.item_edit_spec_one) {
    override fun convert(helper: BaseViewHolder?, item: SpecOneEntity?) {
        helper!!.apply {
            val title = getView<TextView>(R.id.tv_title)
            val edit = getView<TextView>(R.id.tv_edit)
            val rvItem = getView<RecyclerView>(R.id.rv_item)
            title.text = item?.attr_title
            val array = item.let { it?.attr_list }
            if (array != null && array.size > 0) {

                val adapter = SpecOneItemAdapter()
                rvItem.layoutManager =
                    GridLayoutManager(mContext,3)
                rvItem.adapter= adapter
                adapter.addData(array)

            } else {
                // Clearing the adapter stops a recycled row from still showing another category's
                // items when this category has none.
                rvItem.adapter = null
            }
            edit.setOnClickListener {
                // adapterPosition is read at tap time rather than bind time, so it follows rows
                // that moved after binding.
                action.invoke(adapterPosition)
            }
        }
    }
}
