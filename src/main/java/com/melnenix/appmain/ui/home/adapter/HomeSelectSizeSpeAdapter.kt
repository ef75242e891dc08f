/*
 * Lists size specifications as choices, showing each spec name in the shared select row layout.
 */
package com.melnenix.appmain.ui.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melnenix.appmain.R
import com.melnenix.appmain.ui.home.bean.HomeSizeBean

class HomeSelectSizeSpeAdapter  : BaseQuickAdapter<HomeSizeBean,BaseViewHolder>(R.layout.item_select_type_name){
    override fun convert(helper: BaseViewHolder?, item: HomeSizeBean?) {
        // Shares item_select_type_name with HomeSelectSpeAdapter, which fills the same view from a
        // color bean.
        helper!!.setText(R.id.tv_type_name,item!!.spec_name)
    }
}
