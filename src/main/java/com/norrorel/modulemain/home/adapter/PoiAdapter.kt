/*
 * Lists POI search results, highlighting the typed keyword in each title and marking one row as
 * selected. The selection is an index held in currentIndex; setSelectIndex changes it and rebinds
 * every row.
 */
package com.norrorel.modulemain.home.adapter

import android.graphics.Color
import android.widget.TextView
import com.amap.api.services.core.PoiItem
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.modulemain.R
import com.norrorel.modulemain.home.activity.ShopAddressActivity
import com.xx.baseuilibrary.util.setSpannableString

class PoiAdapter(val activity: ShopAddressActivity, list: List<PoiItem>): BaseQuickAdapter<PoiItem, BaseViewHolder>(R.layout.item_poi_result, list) {
    // 当前正在选中的item
    private var currentIndex = -1

    override fun convert(helper: BaseViewHolder?, item: PoiItem?) {
        // item的数据内容
        LogUtils.dTag("poi", item!!.title, item.provinceName,item.cityName,  item.adName, item.distance, item.direction, item.snippet)
        // The position comes from the first equal item in mData and is compared with currentIndex,
        // so the starting value of -1 matches no row.
        val position =  mData?.indexOf(item)
        val tvPoi = helper!!.getView<TextView>(R.id.tv_poi)
        tvPoi.text = item.getTitle()
        // The keyword is read from the activity at bind time, so a new keyword shows only after
        // the rows rebind.
        tvPoi.setSpannableString(activity.keyword, Color.parseColor("#52B2FA"))
        helper.setText(
            R.id.tv_detail_ads,
            item.getProvinceName() + item.getCityName() + item.getAdName() + item.getSnippet()
        )
        helper.itemView.isSelected = position == currentIndex

    }

    fun setSelectIndex(pos: Int) {
        currentIndex = pos
        notifyDataSetChanged()
    }
}
