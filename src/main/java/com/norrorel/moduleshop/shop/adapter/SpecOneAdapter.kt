/*
 * Lists spec categories, each with its title and a grid of its item names, and passes a row's
 * position to action when its edit icon is tapped.
 */
package com.norrorel.moduleshop.shop.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.moduleshop.R
import com.norrorel.moduleshop.shop.entity.SpecOneEntity

class SpecOneAdapter(val action: (Int?) -> Unit) :
    BaseQuickAdapter<SpecOneEntity, BaseViewHolder>(R.layout.item_shop_edit_spec_one) {

    override fun convert(helper: BaseViewHolder?, item: SpecOneEntity?) {
        val tv_title = helper!!.getView<TextView>(R.id.tv_title)
        val tv_edit = helper.getView<ImageView>(R.id.tv_edit)
        val recyclerView = helper.getView<RecyclerView>(R.id.rv_item)
        tv_title.text = item?.attr_title
        val list = item?.attr_list
        // A fresh three-column grid adapter is made on each bind. An empty list clears the grid
        // adapter.
        if (list != null && list.size > 0) {
            recyclerView.layoutManager = GridLayoutManager(mContext, 3)
            val mAdapter = SpecOneItemAdapter()
            recyclerView.adapter = mAdapter
            mAdapter.addData(list)
        } else {
            recyclerView.adapter = null
        }
        tv_edit.setOnClickListener {
            // adapterPosition is read at click time, so it follows any inserts and removals made
            // since the bind. It is RecyclerView.NO_POSITION (-1) if the holder is no longer bound
            // to a position.
            action.invoke(helper.adapterPosition)
        }
    }

}
