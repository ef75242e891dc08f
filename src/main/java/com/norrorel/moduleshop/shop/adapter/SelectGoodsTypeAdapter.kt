/*
 * Shows goods types as rows whose checkbox mirrors each entity's isSelect flag. setCheck clears
 * every flag before setting the chosen one, so after it runs at most one entry is selected, and
 * then it redraws the list.
 */
package com.norrorel.moduleshop.shop.adapter

import android.widget.CheckBox
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.moduleshop.R
import com.norrorel.moduleshop.shop.entity.SelectGoodsTypeEntity

/**
 * 选择商品列表
 */
class SelectGoodsTypeAdapter(list:List<SelectGoodsTypeEntity>) : BaseQuickAdapter<SelectGoodsTypeEntity, BaseViewHolder>(R.layout.item_shop_goods_select_type, list) {
    override fun convert(helper: BaseViewHolder?, item: SelectGoodsTypeEntity?) {
        val tvName= helper!!.getView<TextView>(R.id.tv_name)
        val isSelect= helper.getView<CheckBox>(R.id.cb_is)
        isSelect.isChecked=item!!.isSelect
        tvName.setText(item.title)
    }

    fun setCheck(position: Int,isC:Boolean){
        data.forEach {
            it.isSelect=false
        }
        val item=getItem(position) as SelectGoodsTypeEntity
        item.isSelect=isC
        setData(position,item)
        // A full refresh is needed because rows other than position may have just been unchecked.
        notifyDataSetChanged()

    }
}
