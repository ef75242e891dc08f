/*
 * Lists goods categories by header and marks the one whose select flag is set with bold text on
 * white, the rest with normal text on grey. onSelectItem moves the selection and redraws, and
 * getonSelectPos reads it back from the same flags.
 */
package com.norrorel.moduleshop.shop.adapter

import android.graphics.Typeface
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.moduleshop.R
import com.norrorel.moduleshop.shop.entity.GoodsEntity

class GoodsTypeAdapter() : BaseQuickAdapter<GoodsEntity, BaseViewHolder>(R.layout.item_shop_goods_manage_type) {

    override fun convert(helper: BaseViewHolder?, item: GoodsEntity?) {
        val view = helper!!.getView<TextView>(R.id.tv_name)
        view.text = item?.header
        if (item!!.select) {
            view.typeface = Typeface.defaultFromStyle(Typeface.BOLD);
            view.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white))
        } else {
            view.typeface = Typeface.defaultFromStyle(Typeface.NORMAL);
            view.setBackgroundColor(ContextCompat.getColor(mContext, R.color.title_grey))
        }

    }

    /**
     * Clears every flag before setting pos, so at most one row stays selected; pos must be a valid
     * index into data or the lookup throws.
     */
    fun onSelectItem(pos: Int) {
        for (item in data) {
            item.select = false
        }
        data[pos].select = true
        notifyDataSetChanged()
    }

    /**
     * Returns the index of the first selected item, and 0 when none is selected or data is empty.
     */
    fun getonSelectPos(): Int {
        for (item in data) {
            if (item.select) {
                return data.indexOf(item)
            }
        }
        return 0
    }
}
