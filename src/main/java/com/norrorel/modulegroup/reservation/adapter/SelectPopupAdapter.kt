/*
 * Shows optional packages as check boxes, each labelled with its goods_title and checked from the
 * entity's boxCheck. isShowCheckBox switches every row between an enabled box with the
 * check_new_rb drawable on its right and a disabled box with no drawable. Taps reach the caller as
 * child clicks on checkBox, and the caller toggles that row through refreshCheck.
 */
package com.norrorel.modulegroup.reservation.adapter

import android.widget.CheckBox
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.reservation.entitiy.OptionalPackageEntity

class SelectPopupAdapter : BaseQuickAdapter<OptionalPackageEntity, BaseViewHolder>(R.layout.item_popup_select) {


    /**
     * This is read on each bind, so rows already on screen follow a change only after they are
     * rebound.
     */
    var isShowCheckBox = true

    /** 切换选中状态 刷新item*/
    fun refreshCheck(position: Int) {
        // The selection is kept on the entity in data, not in the view, so it survives recycling.
        // position must be a valid index into data.
        data[position].boxCheck = !data[position].boxCheck
        // Rebinds every row, although only one entity changed.
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder?, item: OptionalPackageEntity?) {

        helper?.itemView!!.run {
            val checkBox: CheckBox = findViewById<CheckBox>(R.id.checkBox)
            checkBox.text = item?.goods_title
            checkBox.isChecked = item!!.boxCheck
            if (isShowCheckBox) {
                //重新给可点击的checkbox设置样式库里给的选择框样式
                val drawable = checkBox.resources.getDrawable(R.drawable.check_new_rb)
                // setCompoundDrawables draws nothing without bounds, so the drawable is sized to
                // its minimum width and height.
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                checkBox.setCompoundDrawables(null, null, drawable, null)
            } else {
                checkBox.setCompoundDrawables(null, null, null, null)
            }

            // A disabled box keeps showing boxCheck, but the user cannot toggle it.
            checkBox.isEnabled = isShowCheckBox
        }
        helper?.addOnClickListener(R.id.checkBox)
    }
}
