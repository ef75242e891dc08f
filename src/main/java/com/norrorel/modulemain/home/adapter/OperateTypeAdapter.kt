/*
 * Shows category tiles with an optional module icon, and keeps a single selection in a list of
 * flags that the caller supplies through setmIsClicks. Binding colours each tile from its flag. A
 * tap clears every flag, sets the tapped one, rebinds all rows and passes the item with its
 * category list to action. Until the flag list is set, tiles are neither highlighted nor
 * clickable.
 */
package com.norrorel.modulemain.home.adapter

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.modulemain.R
import com.norrorel.modulemain.home.entity.OperateTypeEntity

class OperateTypeAdapter(
    val action: (OperateTypeEntity, List<OperateTypeEntity>?) -> Unit
) : BaseQuickAdapter<OperateTypeEntity, BaseViewHolder>(R.layout.item_operate_type) {
    /**
     * One flag per row, indexed by adapter position; it must hold at least data.size entries,
     * since both binding and the tap handler index into it.
     */
    private var isClicks: ArrayList<Boolean>? = null
    private var onItemClickListener: OperateTypeAdapter.OnItemClickListener? = null

    fun setmIsClicks(list: ArrayList<Boolean>) {
        isClicks = list
    }

    override fun convert(helper: BaseViewHolder?, item: OperateTypeEntity?) {
        var tvName = helper!!.getView<TextView>(R.id.tv_name)
        var llBg = helper.getView<LinearLayout>(R.id.ll_bg)
        var iv_icon = helper.getView<ImageView>(R.id.iv_icon)
        tvName.text = item!!.category_title
        // Module "1", "2" and "3" each pick an icon; an empty value hides it, and any other value
        // leaves the icon as it was.
        if (TextUtils.isEmpty(item.shop_module)) {
            iv_icon.visibility = View.GONE
        } else {
            if (item.shop_module.equals("1")) {
                iv_icon.visibility = View.VISIBLE
                iv_icon.setImageResource(R.drawable.waimai)
            } else if (item.shop_module.equals("2")) {

                iv_icon.visibility = View.VISIBLE
                iv_icon.setImageResource(R.drawable.sahngcheng)
            } else if (item.shop_module.equals("3")) {
                iv_icon.visibility = View.VISIBLE
                iv_icon.setImageResource(R.drawable.tuangou2)

            }
        }
        if (isClicks != null) {

            if (isClicks!![helper.adapterPosition]) {
                tvName.setTextColor(Color.parseColor("#ffffff"))
                llBg.setBackgroundResource(R.drawable.shape_picture_bg_blue)
            } else {
                tvName.setTextColor(Color.parseColor("#666666"))
                llBg.setBackgroundResource(R.drawable.shape_picture_bg_gray)
            }
            llBg.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    llBg.setBackgroundResource(R.drawable.shape_picture_bg_blue)
                    // With three rows and the second one tapped, the flags become false, true,
                    // false.
                    for (i in 0 until data.size) {
                        isClicks?.set(i, false)
                    }
                    isClicks?.set(helper.adapterPosition, true)
                    // Rebinding every row repaints in gray the tile that was selected before.
                    notifyDataSetChanged()
                    if (item.category != null) {
                        action(item, item.category)
                    } else {
                        action(item, null)
                    }


                }
            })
        }

    }

    interface OnItemClickListener {
        abstract fun onItemClick(view: View, textView: TextView, position: Int)

    }

}
