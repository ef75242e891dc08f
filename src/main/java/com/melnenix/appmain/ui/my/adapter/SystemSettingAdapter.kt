/*
 * Binds system messages to item_system_setting_list rows, showing the title, a date formatted by
 * DateUtil.stampToDate, and the content rendered as HTML.
 */
package com.melnenix.appmain.ui.my.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melnenix.appmain.R
import com.melnenix.appmain.ui.my.bean.SystemInfoBean
import com.melnenix.appmain.ui.utils.DateUtil
import com.xx.baseutilslibrary.extensions.setHtmlText

/**
 *系统设置，列表
 */
class SystemSettingAdapter : BaseQuickAdapter<SystemInfoBean, BaseViewHolder>(R.layout.item_system_setting_list) {
    override fun convert(helper: BaseViewHolder?, item: SystemInfoBean?) {
        // These bare !! expressions throw on a null holder or item. Afterwards the smart cast lets
        // both be used as non-null.
        helper!!
        item!!
        helper.setText(R.id.tv_sinfo_title, item.title)
        helper.setText(R.id.tv_sinfo_time, DateUtil.stampToDate(item.created_at))
        // content must be non-null here, or the !! throws before the HTML is set.
        helper.getView<TextView>(R.id.tv_sinfo_html).setHtmlText(item.content!!)
    }

}
