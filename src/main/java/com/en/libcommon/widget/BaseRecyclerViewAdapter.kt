/*
 * Keeps the adapter's items in one lazily created list and refreshes the whole RecyclerView after
 * each change.
 */
package com.en.libcommon.widget

import androidx.recyclerview.widget.RecyclerView

 abstract class BaseRecyclerViewAdapter<T : Any?, VH : RecyclerView.ViewHolder> :
     RecyclerView.Adapter<VH>() {
    // 储存数据集合
    private val _data: ArrayList<T> by lazy { ArrayList<T>() }

    // 获取当前数据集合
    fun getData() = _data

    // 设置数据集合
    fun setData(t: List<T>) {
        // Clearing first makes setData replace the items instead of appending, so an empty list
        // empties the adapter.
        _data.clear()
        addData(t)
    }

    // 添加数据集合
    fun addData(t: List<T>) {
        _data.addAll(t)
        notifyDataSetChanged()
    }
    /**
     * 删除某一项
     */
    fun removeItem(t: T) {
        // Removes only the first equal item; the full refresh still runs when nothing matches.
        _data.remove(t)
        notifyDataSetChanged()
    }
}
