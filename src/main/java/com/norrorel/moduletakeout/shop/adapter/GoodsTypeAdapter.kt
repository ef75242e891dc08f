/*
 * Renders the category column of a goods list. Each entry shows its header and a required tag
 * unless is_required is "0". Its text is bold on white when its select flag is set. onSelectItem
 * keeps a single selected entry by clearing every flag before setting one, and getonSelectPos
 * reads that entry back. The highlight and the reported position agree only while selection goes
 * through onSelectItem.
 */
package com.norrorel.moduletakeout.shop.adapter

import android.graphics.Typeface
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.moduletakeout.R
import com.norrorel.moduletakeout.shop.entity.GoodsEntity

class GoodsTypeAdapter : BaseQuickAdapter<GoodsEntity, BaseViewHolder>(R.layout.item_goods_manage_type) {
    override fun convert(helper: BaseViewHolder?, item: GoodsEntity?) {
        val tv_name: TextView = helper!!.getView(R.id.tv_name)
        val ll_item: LinearLayout = helper.getView(R.id.ll_item)
        val tv_required_tag: TextView = helper.getView(R.id.tv_required_tag)
        // Any value other than "0" shows the tag, null included.
        if (item?.is_required == "0") {
            tv_required_tag.visibility = View.GONE
        } else {
            tv_required_tag.visibility = View.VISIBLE
        }
        tv_name.text = item?.header
        if (item!!.select) {
            tv_name.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            ll_item.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white))
        } else {
            tv_name.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            ll_item.setBackgroundColor(ContextCompat.getColor(mContext, R.color.title_background))
        }
    }

    /**
     * position 选中某个item
     */
    fun onSelectItem(pos: Int) {
        for (item in data) {
            item.select = false
        }
        // pos must lie within data. An out-of-range index throws after every flag has already been
        // cleared.
        data[pos].select = true
        notifyDataSetChanged()
    }

    /**
     * 获取选中的pos
     */
    fun getonSelectPos(): Int{
        for (item in data) {
            if (item.select) {
                return data.indexOf(item)
            }
        }
        // Returns 0 when no entry is selected, including on an empty list, so the result is the
        // same as for a selected first entry.
        return 0
    }
}
