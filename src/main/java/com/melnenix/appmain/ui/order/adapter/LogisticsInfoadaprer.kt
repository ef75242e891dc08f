/*
 * Binds LogisticaOrderListBean rows into item_logistics_view, filling tv_logistics_name from
 * bank_name when the type is "2" and from logistics_name otherwise.
 */
package com.melnenix.appmain.ui.order.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melnenix.appmain.R
import com.melnenix.appmain.ui.order.bean.LogisticaOrderListBean

class LogisticsInfoadaprer(type:String) :BaseQuickAdapter<LogisticaOrderListBean, BaseViewHolder>(R.layout.item_logistics_view){
    var type=type
    override fun convert(helper: BaseViewHolder?, item: LogisticaOrderListBean?) {
        if("2".equals(type)){
            // A null holder or item throws here.
            helper!!.setText(R.id.tv_logistics_name,item!!.bank_name)
        }else{
            helper!!.setText(R.id.tv_logistics_name,item!!.logistics_name)
        }
    }
}
