/*
 * Lists input tips for a keyword search, showing each tip's name with the activity's current
 * keyword highlighted and, below it, district and address joined without a separator.
 */
package com.norrorel.modulemain.home.adapter

import android.graphics.Color
import android.widget.TextView
import com.amap.api.services.help.Tip
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.modulemain.R
import com.norrorel.modulemain.home.activity.ShopAddressActivity
import com.xx.baseuilibrary.util.setSpannableString

class PoiKeywordSearchAdapter(val activity: ShopAddressActivity, list: List<Tip>): BaseQuickAdapter<Tip, BaseViewHolder>(R.layout.item_poi_search_result, list) {
    override fun convert(helper: BaseViewHolder?, item: Tip?) {
        val tvPoi = helper?.getView<TextView>(R.id.tv_poi)!!
        tvPoi.text = item!!.name
        // Uses the same highlight colour as PoiAdapter, and the keyword is read from the activity
        // each time a row binds.
        tvPoi.setSpannableString(activity.keyword, Color.parseColor("#52B2FA"))
        helper?.setText(
            R.id.tv_detail_ads,
            "${item.district}${item.address}"
        )

    }
}
