/*
 * Shows spec categories, each with a master checkbox over a four-column grid of its items drawn by
 * SpecAotuItemAdapter. Both levels share state through the entities' checkall flags. The master
 * box writes its state down to every item, and each item toggle sets the master box to whether all
 * items are checked. The query methods then read those flags to count selections and to build
 * comma-separated id strings.
 */
package com.norrorel.moduletakeout.shop.adapter

import android.widget.CheckBox
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.moduletakeout.R
import com.norrorel.moduletakeout.shop.entity.SpecOneEntity

class SpecAotuAdapter: BaseQuickAdapter<SpecOneEntity, BaseViewHolder>(R.layout.item_spec_aotu) {
    override fun convert(helper: BaseViewHolder?, item: SpecOneEntity?) {
        helper!!.apply {
            val title = getView<CheckBox>(R.id.cb_name)
            val rvItem = getView<RecyclerView>(R.id.rv_item)

            title.text = item?.attr_title
            // The listener is removed before isChecked is set, so restoring a recycled row's state
            // does not fire the previous row's listener.
            title.setOnCheckedChangeListener(null)
            item?.checkall?.let {
                title.isChecked = it
            }

            val array = item.let { it?.attr_list }
            if (array != null && array.size > 0) {
                // fromItems marks a master-box change caused by an item toggle. In that case the
                // master listener only records the flag and does not push it back down, which
                // would otherwise uncheck every item when one is unchecked.
                var fromItems = false
                val adapter = SpecAotuItemAdapter {
                    fromItems = true
                    title.isChecked = it
                    fromItems = false
                }
                rvItem.layoutManager =
                    GridLayoutManager(mContext,4)
                rvItem.adapter = adapter
                adapter.addData(array)
                title.setOnCheckedChangeListener { _, isChecked ->
                    item?.checkall = isChecked
                    if (fromItems) return@setOnCheckedChangeListener
                    if (isChecked) {
                        for (attrdata in adapter.data) {
                            attrdata.checkall = true
                        }
                        adapter.notifyDataSetChanged()
                    } else {
                        for (attrdata in adapter.data) {
                            attrdata.checkall = false
                        }
                        adapter.notifyDataSetChanged()

                    }
                }
            }
        }
    }


    /**
     * Sets the category flags and their items' flags.
     */
    fun setCheckedAll(isC: Boolean) {
        for (entity in data) {
            entity.checkall = isC
            entity.attr_list?.forEach { it.checkall = isC }
        }
        notifyDataSetChanged()
    }

    /**
     * Counts categories whose own flag is set or, if it is not, that have at least one checked
     * item. Example: A (flag set), B (one of three items checked) and C (none) give 2.
     */
    fun getCheckedCount(): Int {
        var count = 0
        for (entity in data) {
            if (entity.checkall) {
                count++
            } else {
                val attrList = entity.attr_list
                if (isChecked(attrList)) {
                    count++
                }
            }
        }
        return count
    }

    fun getCheckedCategoryCount(): Int {
        var count = 0
        for (entity in data) {
            if (entity.checkall) {
                count++
            }
        }
        return count
    }

    fun isChecked(attrList: List<SpecOneEntity.Attrdata>): Boolean {
        for (entity in attrList) {
            if (entity.checkall) {
                return true
            }
        }
        return false
    }

    /**
     * Whole categories are returned when their flag is set. Any other category is kept only if
     * some of its items are checked, and its attr_list is replaced in place by just those items,
     * so this call changes the adapter's own entities.
     */
    fun getCheckedData(): ArrayList<SpecOneEntity> {
        val list = ArrayList<SpecOneEntity>()
        for (entity in data) {
            if (entity.checkall) {
                list.add(entity)
            } else {
                val attrList = entity.attr_list
                val resultList = ArrayList<SpecOneEntity.Attrdata>()
                for (i in attrList) {
                    if (i.checkall)
                        resultList.add(i)
                }
                if (resultList.size > 0) {
                    entity.attr_list = resultList
                    list.add(entity)
                }
            }
        }

        return list
    }

    /**
     * Joins the ids of flagged categories with commas and drops the trailing comma, so ids 3 and 7
     * give "3,7". Returns null when no category is flagged.
     */
    fun getCheckedCategoryIDs(): String? {
        var ids = ""
        val count = getCheckedCategoryCount()
        if (count == 0)
            return null
        for (entity in data) {
            if (entity.checkall) {
                ids += "${entity.id},"
            }
        }
        var result: String? = null
        if (ids != null) {
            result = ids.substring(0, ids.length - 1)
        }
        return result
    }

    /**
     * Collects the sku_info_id of every checked item across all categories, so items 11 and 12
     * give "11,12". Returns null when getCheckedCount is zero or when no single item is checked.
     */
    fun getAttrIDs(): String? {
        var ids = ""
        val count = getCheckedCount()
        if (count == 0)
            return null
        for (entity in data) {
            for (item in entity.attr_list) {
                if (item.checkall)
                ids += "${item.sku_info_id},"
            }
        }
        var result: String? = null
        if (ids.isNotEmpty()) {
            result = ids.substring(0, ids.length - 1)
        }
        return result
    }
}
