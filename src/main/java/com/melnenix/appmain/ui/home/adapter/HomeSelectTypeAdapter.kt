/*
 * Binds each TypeSettingBean into a single-label row whose text field depends on the constructor's
 * type code, and paints the row selected or unselected from the item's isClick flag. The caller
 * owns selection by toggling isClick on the items in data and refreshing, while taps on the label
 * go to the adapter's child-click listener.
 */
package com.melnenix.appmain.ui.home.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melnenix.appmain.R
import com.melnenix.appmain.ui.home.bean.TypeSettingBean

/**
 * 商家添加类型
 */
class HomeSelectTypeAdapter(var type: Int) : BaseQuickAdapter<TypeSettingBean, BaseViewHolder>(R.layout.item_select_type_name) {
    /**
     * Type codes 0 through 6 all show name, 7 shows cate_name, and any other value, including
     * negatives, falls through to goods_cate_name; a null holder or item throws at the first !!.
     */
    override fun convert(helper: BaseViewHolder?, item: TypeSettingBean?) {
        if (type == 0) {
            helper!!.setText(R.id.tv_type_name, item!!.name)
        } else if (1 == type) {
            helper!!.setText(R.id.tv_type_name, item!!.name)

        } else if (2 == type) {
            helper!!.setText(R.id.tv_type_name, item!!.name)

        } else if (3 == type) {
            helper!!.setText(R.id.tv_type_name, item!!.name)
        } else if (4 == type) {
            helper!!.setText(R.id.tv_type_name, item!!.name)

        } else if (5 == type) {
            helper!!.setText(R.id.tv_type_name, item!!.name)
        } else if (6 == type) {
            helper!!.setText(R.id.tv_type_name, item!!.name)

        }
        else if (7 == type) {
            helper!!.setText(R.id.tv_type_name, item!!.cate_name)

        }
        else {
            helper!!.setText(R.id.tv_type_name, item!!.goods_cate_name)
        }
        helper.addOnClickListener(R.id.tv_type_name)
        var tv_type = helper.getView(R.id.tv_type_name) as TextView
        // Binding position 0 sets isClick on the item itself when no row is selected, so the
        // first row is drawn selected by default.
        if (helper.adapterPosition == 0 && data.none { it.isClick }) {
            item.isClick = true
        }
        // Unselected rows get colorText6 on colorBackground and selected rows colorText3 on white;
        // both branches set both colors, so a recycled view never keeps the previous row's look.
        if (!item.isClick) {
            tv_type.setTextColor(helper.itemView.resources.getColor(R.color.colorText6))
            tv_type.setBackgroundColor(helper.itemView.resources.getColor(R.color.colorBackground))
        } else {
            tv_type.setTextColor(helper.itemView.resources.getColor(R.color.colorText3))
            tv_type.setBackgroundColor(helper.itemView.resources.getColor(R.color.colorWhite))
        }
    }
}
