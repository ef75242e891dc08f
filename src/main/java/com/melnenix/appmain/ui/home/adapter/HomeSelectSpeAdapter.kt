/*
 * Lists color specification choices, showing one item name per row.
 */
package com.melnenix.appmain.ui.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melnenix.appmain.R
import com.melnenix.appmain.ui.home.bean.HomeColorBean

class HomeSelectSpeAdapter  : BaseQuickAdapter<HomeColorBean,BaseViewHolder>(R.layout.item_select_type_name){

    override fun convert(helper: BaseViewHolder?, item: HomeColorBean?) {
        // Fills the same tv_type_name view as the size list, so both kinds of choice look the
        // same.
        helper!!.setText(R.id.tv_type_name,item!!.item_name)
    }
}
