/*
 * Lists KTV bulk package states, each with a title and a price prefixed with ￥.
 */
package com.melnenix.appmain.ui.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melnenix.appmain.R
import com.melnenix.appmain.ui.home.bean.HomeKTVBulkStateListBean

class HomeKTVBulkStateAdapter : BaseQuickAdapter<HomeKTVBulkStateListBean,BaseViewHolder>(R.layout.item_ktv_bulk_state){
    override fun convert(helper: BaseViewHolder?, item: HomeKTVBulkStateListBean?) {
        helper!!.setText(R.id.tv_bulk_state_name,item!!.title)
        // The price is joined as a string, so a price of 98 shows ￥ 98 and a null price shows ￥
        // null.
        helper!!.setText(R.id.tv_bulk_state_price,"￥ "+item.price)
    }
}
