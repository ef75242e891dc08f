/*
 * Shows goods types as rows of a title and a checkbox that mirrors each entity's isSelect flag.
 * setCheck clears every flag before setting one, so selections made through it leave at most one
 * entry selected.
 */
package com.norrorel.moduletakeout.shop.adapter

import android.widget.CheckBox
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.moduletakeout.R
import com.norrorel.moduletakeout.shop.entity.SelectGoodsTypeEntity

class SelectGoodsTypeAdapter(list: List<SelectGoodsTypeEntity>): BaseQuickAdapter<SelectGoodsTypeEntity, BaseViewHolder>(R.layout.item_goods_select_type, list) {
    override fun convert(helper: BaseViewHolder?, item: SelectGoodsTypeEntity?) {
        helper!!.apply {
            val name = getView<TextView>(R.id.tv_name)
            val cb = getView<CheckBox>(R.id.cb_is)

            cb.isChecked = item!!.isSelect
            name.text = item.title
        }
    }

    /**
     * Example: with entry 0 selected, setCheck(2, true) clears 0 and sets 2, and setCheck(2,
     * false) leaves none selected. The full refresh also redraws the row that was cleared, not
     * only the given position.
     */
    fun setCheck(position: Int, isC: Boolean) {
        for (entity in data) {
            entity.isSelect = false
        }
        val entity = getItem(position) as SelectGoodsTypeEntity
        entity.isSelect = isC
        setData(position, entity)
        notifyDataSetChanged()
    }
}
