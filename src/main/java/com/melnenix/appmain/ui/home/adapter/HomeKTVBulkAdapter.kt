/*
 * Inflates a plain row layout for each string in a KTV bulk list.
 */
package com.melnenix.appmain.ui.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melnenix.appmain.R

class HomeKTVBulkAdapter : BaseQuickAdapter<String,BaseViewHolder>(R.layout.item_ktv_bulik_list){
    /**
     * Nothing is bound, so every row shows the layout as declared whatever its string.
     */
    override fun convert(helper: BaseViewHolder?, item: String?) {

    }
}
