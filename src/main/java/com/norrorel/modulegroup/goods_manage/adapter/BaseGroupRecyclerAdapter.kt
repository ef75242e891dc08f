/*
 * Base for grouped RecyclerView adapters where each element of one list is one group, every group
 * shows a header and no group has a footer.
 */
package com.norrorel.modulegroup.goods_manage.adapter

import android.content.Context

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter
import com.donkingliang.groupedadapter.holder.BaseViewHolder

abstract class BaseGroupRecyclerAdapter<T>(context: Context) : GroupedRecyclerViewAdapter(context) {
    private var _data: ArrayList<T> = ArrayList()
        private set
        get() {
            return field
        }

    /**
     * Assigning replaces the whole list and refreshes the view. Reading returns the live list, so
     * changing it in place does not refresh anything.
     */
    var data: ArrayList<T>
        get() = _data
        set(value) {
            setAdapterData(value)
        }

    override fun hasFooter(groupPosition: Int): Boolean = false

    override fun getFooterLayout(viewType: Int): Int = 0

    override fun hasHeader(groupPosition: Int): Boolean = true

    override fun onBindFooterViewHolder(holder: BaseViewHolder?, groupPosition: Int) {
    }

    override fun getGroupCount(): Int = _data.size

    private fun setAdapterData(data: ArrayList<T>) {
        // An empty input is swapped for a new list, so the adapter does not keep the caller's
        // empty list.
        this._data = if (data.isEmpty()) ArrayList() else data
        notifyDataChanged()
    }
}
