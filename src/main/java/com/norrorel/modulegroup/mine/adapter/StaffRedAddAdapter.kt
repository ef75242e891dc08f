/*
 * Binds staff cards for the staff red add screen: when icCheck is true the card shows the name, a
 * percentage and a close control, otherwise only the add image. Taps on the close control go to
 * the owner's item child click listener.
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

class StaffRedAddAdapter :
    BaseQuickAdapter<StoreStaffEntity.DataBean, BaseViewHolder>(R.layout.item_staff_red_add) {


    override fun convert(helper: BaseViewHolder?, item: StoreStaffEntity.DataBean?) {
        if (helper == null || item == null) return

        if (item.icCheck) {
            helper.itemView.findViewById<RelativeLayout>(R.id.layout_content).visibility =
                View.VISIBLE
            helper.itemView.findViewById<RelativeLayout>(R.id.layout_close).visibility =
                View.VISIBLE
            // GONE removes the add image from the layout on selected cards, unlike
            // SalaryAddAdapter, which keeps its space with INVISIBLE.
            helper.itemView.findViewById<RatioImageView>(R.id.img_add).visibility = View.GONE
        } else {
            helper.itemView.findViewById<RelativeLayout>(R.id.layout_content).visibility = View.GONE
            helper.itemView.findViewById<RelativeLayout>(R.id.layout_close).visibility = View.GONE
            helper.itemView.findViewById<RatioImageView>(R.id.img_add).visibility = View.VISIBLE
        }

        helper.itemView.findViewById<TextView>(R.id.txt_name).text = item.nick_name
        // The value shown is the entity's mobile field with a % suffix, e.g. 10 becomes 10%.
        helper.itemView.findViewById<TextView>(R.id.txt_r).text = "${item.mobile}%"

        helper.addOnClickListener(R.id.layout_close)
    }
}
