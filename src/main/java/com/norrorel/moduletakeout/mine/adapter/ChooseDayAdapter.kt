/*
 * Multi-select list of days in which row 0 is an "every day" choice that excludes all the others.
 * Each bound row gets a click handler that keeps this rule. getSelect joins the selected labels
 * with "/". getSelectList returns the selected indexes, and a lone "每天" selection is expanded to 1
 * through 7.
 */
package com.norrorel.moduletakeout.mine.adapter

import android.widget.ImageView
import android.widget.LinearLayout
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.moduletakeout.R
import com.norrorel.moduletakeout.mine.entity.DayEntity

/**
 * 选择天
 */

class ChooseDayAdapter(list: List<DayEntity>) : BaseQuickAdapter<DayEntity, BaseViewHolder>(R.layout.item_choose_day, list) {

    override fun convert(helper: BaseViewHolder?, item: DayEntity?) {
        // The position is taken with indexOf at bind time and used later by the click handler.
        val pos = data.indexOf(item)
        var checkBox = helper!!.getView<ImageView>(R.id.iv_check)
        helper.getView<LinearLayout>(R.id.ll_root).setOnClickListener {
            /*
            *  选中当前点击条目
            *  如果当前第一条 （每一天）被选中   其他条目全部变成未选中
            * */
            if (pos == 0) {
                if (!data[pos].isSelect) {
                    selectEveryDay()
                    return@setOnClickListener
                }
            }

            // Choosing any specific day first deselects row 0, then toggles the clicked row.
            if (pos != 0) {
                data[0].isSelect = false
                notifyItemChanged(0)
                data[pos].isSelect = !data[pos].isSelect
                notifyItemChanged(pos)
            } else {
                data[pos].isSelect = !data[pos].isSelect
                notifyItemChanged(pos)
            }


        }
        checkBox.isSelected = item!!.isSelect
        helper.setText(R.id.tv_title, item.day)
    }

    /**
     * 获取所有选中的字符串
     * 比如   星期一/星期二
     */
    fun getSelect(): String {
        val builder = StringBuilder()
        // For example, selected "星期一" and "星期二" build "星期一/星期二/", and the trailing slash is then
        // cut off. With nothing selected the result is "".
        for (entity in data.filter { it.isSelect }) {
            builder.append(entity.day).append("/")
        }
        val string = builder.toString()
        if (string.isNotEmpty()) {
            return string.substring(0, string.length - 1)
        }
        return ""

    }

    /**
     * 获取选中的 index 集合
     */
    fun getSelectList(): ArrayList<Int> {
        val indexes = ArrayList<Int>()
        val size = data.size
        for (i in 0 until size) {
            if (data[i].isSelect) {
                indexes.add(i)
            }
        }
        //如果每天被选中
        if (indexes.size == 1 && indexes[0] == 0 && data[0].day == "每天") {
            indexes.clear()
            indexes.add(1)
            indexes.add(2)
            indexes.add(3)
            indexes.add(4)
            indexes.add(5)
            indexes.add(6)
            indexes.add(7)
            LogUtils.i(indexes.toString())
        }
        return indexes
    }

    /**
     * 选中每一天
     */
    private fun selectEveryDay() {
        val size = data.size
        for (i in 0 until size) {
            // Leaves only row 0 selected, then rebinds the whole list so every checkbox updates.
            data[i].isSelect = i == 0
        }
        notifyDataSetChanged()
    }


}
