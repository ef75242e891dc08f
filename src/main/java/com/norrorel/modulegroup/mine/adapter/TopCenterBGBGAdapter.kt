/*
 * Loads one of two solid shape drawables into each row's image, chosen by the integer item.
 */
package com.norrorel.modulegroup.mine.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.modulegroup.R

/**
 * 充值界面 背景
 */
class TopCenterBGBGAdapter :BaseQuickAdapter<Int, BaseViewHolder>(R.layout.item_top_center_bg){

    override fun convert(helper: BaseViewHolder, item: Int) {
        helper.itemView.run {
            // The item indexes this array, so it must be 0 or 1; a value of 1 gives the 3f484f
            // shape.
            var rsId = arrayOf(R.drawable.shape_5_e6e6e6_soild, R.drawable.shape_5_3f484f_soild_3f484f)
            Glide.with(this).load(rsId[item]).into(this.findViewById<ImageView>(R.id.img))
        }
    }

}
