/*
 * Shows spec categories, each with a category checkbox and a four-column grid of item checkboxes,
 * and reads back what the user picked. Checked state lives in the entities' checkall flags, not in
 * the views. The category box's listener writes its own flag and the flag of every item. Each
 * nested SpecAotuItemAdapter reports whether all its items are checked, and that result sets the
 * category box. The count, data and ID methods walk these flags, so they cover every category,
 * including rows that are not on screen.
 */
package com.norrorel.moduleshop.shop.adapter

import android.widget.CheckBox
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.moduleshop.R
import com.norrorel.moduleshop.shop.entity.SpecOneEntity

class SpecAotuAdapter : BaseQuickAdapter<SpecOneEntity, BaseViewHolder>(R.layout.item_shop_spec_aotu) {

    override fun convert(helper: BaseViewHolder?, item: SpecOneEntity?) {
        val checkBox = helper!!.getView<CheckBox>(R.id.cb_name)
        val recyclerView = helper.getView<RecyclerView>(R.id.rv_item)
        checkBox.text = item?.attr_title
        // Cleared before the state is set, so restoring a recycled view's checkbox does not run
        // the listener from an earlier bind.
        checkBox.setOnCheckedChangeListener(null)
        item?.checkall?.let { checkBox.isChecked = it }

        val list = item?.attr_list
        if (list != null && list.size > 0) {
            val mAdapter =
                SpecAotuItemAdapter { isChecked: Boolean -> checkBox.setChecked(isChecked) }
            val layoutManager = GridLayoutManager(mContext, 4)
            recyclerView.layoutManager = layoutManager
            recyclerView.adapter = mAdapter
            mAdapter.addData(list)
            // Checking or unchecking the category copies the same flag to every item in the grid
            // and redraws it.
            checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
                item?.checkall = isChecked
                if (isChecked) {
                    for (data in mAdapter.data) {
                        data.checkall = true
                    }
                    mAdapter.notifyDataSetChanged()
                } else {
                    for (data in mAdapter.data) {
                        data.checkall = false
                    }
                    mAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Sets the category flags and their items' flags.
     */
    fun setCheckedAll(check: Boolean) {
        for (category in data) {
            category.checkall = check
            category.attr_list?.forEach { it.checkall = check }
        }
        notifyDataSetChanged()
    }

    //获取选中的数量
    fun getCheckedCount(): Int {
        // Counts categories, not items: a category counts once if its own flag is set or any of
        // its items is checked. For example, one flagged category, a second with two checked items
        // and a third with none give 2.
        var count = 0
        for (category in data) {
            if (category.checkall) {
                count++
                continue
            }
            val list = category.attr_list
            if (isChecked(list)) count++
        }
        return count
    }

    //获取选中的分类数量
    fun getCheckedCategoryCount(): Int {
        var count = 0
        for (category in data) {
            if (category.checkall) {
                count++
            }
        }
        return count
    }

    //判断子项是否有选中的
    fun isChecked(list: List<SpecOneEntity.Attrdata>): Boolean {
        for (goods in list) {
            if (goods.checkall) return true
        }
        return false
    }

    //获取所有选中的数据并筛选
    fun getCheckedData(): java.util.ArrayList<SpecOneEntity> {
        val list = java.util.ArrayList<SpecOneEntity>()
        for (category in data) {
            if (category.checkall) {
                list.add(category)
                continue
            }
            val list1 = category.attr_list
            val goodsList= java.util.ArrayList<SpecOneEntity.Attrdata>()
            for (goods in list1) {
                if (goods.checkall)
                    goodsList.add(goods)
            }
            if (goodsList.size > 0) {
                // Replaces the adapter's own item list for this category with only its checked
                // items, so the returned entities are the same objects the list shows.
                category.attr_list = goodsList
                list.add(category)
            }
        }
        return list
    }

    //获取选中的数据中的分类ID
    fun getCheckedCategoryIDs(): String? {
        var s = ""
        if (getCheckedCategoryCount() == 0) return null
        for (category in data) {
            if (category.checkall) {
                s += category.id + ","
            }
        }
        if (null!=s){
            s=s.substring(0,s.length-1)
        }
        return s
    }

    //获取选中的数据中的商品ID
    fun getAttrIDs(): String? {
        var s = ""
        if (getCheckedCount() == 0) return null
        for (category in data) {
            for (goods in category.attr_list) {
                if (goods.checkall) {
                    s += goods.sku_info_id + ","
                }
            }
        }
        // Drops the trailing comma, so item ids 5 and 8 give "5,8".
        if (s.isNotEmpty()){
            s=s.substring(0,s.length-1)
        }
        return s
    }

}
