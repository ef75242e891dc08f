/*
 * Lists exposure options by exposureName from the ShopExposureBean list passed in, which becomes
 * the adapter's data and is also kept in the list property; rows register no child clicks.
 */
package com.melnenix.appmain.ui.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melnenix.appmain.R
import com.melnenix.appmain.ui.home.bean.ShopExposureBean

class HomeShopExposureAdapter(list: List<ShopExposureBean>)
    : BaseQuickAdapter<ShopExposureBean, BaseViewHolder>(R.layout.item_shop_exposure,list){
    var list = list
    override fun convert(helper: BaseViewHolder?, item: ShopExposureBean?) {
        helper!!.setText(R.id.tv_exposure_name,item!!.exposureName)
    }
}
