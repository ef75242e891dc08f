/*
 * Binds staff cards for the salary add screen: a card whose icCheck is true shows the name, an
 * amount and a close control, while any other card shows only the add image. Taps on the close
 * control go to the owner's item child click listener.
 */
package com.norrorel.modulegroup.mine.adapter

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.en.libcommon.widget.RatioImageView
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.mine.entity.StoreStaffEntity

class SalaryAddAdapter :
    BaseQuickAdapter<StoreStaffEntity.DataBean, BaseViewHolder>(R.layout.item_staff_red_add) {


    override fun convert(helper: BaseViewHolder?, item: StoreStaffEntity.DataBean?) {
        if (helper == null || item == null) return

        if (item.icCheck) {
            helper.itemView.findViewById<RelativeLayout>(R.id.layout_content).visibility =
                View.VISIBLE
            helper.itemView.findViewById<RelativeLayout>(R.id.layout_close).visibility =
                View.VISIBLE
            // INVISIBLE keeps the add image's space in the layout on selected cards;
            // StaffRedAddAdapter uses GONE here instead.
            helper.itemView.findViewById<RatioImageView>(R.id.img_add).visibility = View.INVISIBLE
        } else {
            helper.itemView.findViewById<RelativeLayout>(R.id.layout_content).visibility = View.GONE
            helper.itemView.findViewById<RelativeLayout>(R.id.layout_close).visibility = View.GONE
            helper.itemView.findViewById<RatioImageView>(R.id.img_add).visibility = View.VISIBLE
        }

        helper.itemView.findViewById<TextView>(R.id.txt_name).text = item.nick_name
        helper.itemView.findViewById<TextView>(R.id.txt_r).text = "${item.mobile}元"

        helper.addOnClickListener(R.id.layout_close)
    }
}
