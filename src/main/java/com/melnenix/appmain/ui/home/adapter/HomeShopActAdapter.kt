/*
 * Shows a fixed set of shop-centre entries, each a name and a local drawable resource id; the list
 * passed in becomes the adapter's data and is also kept in the list property.
 */
package com.melnenix.appmain.ui.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melnenix.appmain.R

class HomeShopActAdapter(list: List<HomeShopActBean>) :
        BaseQuickAdapter<HomeShopActBean, BaseViewHolder>(R.layout.item_shop_activity,list) {
    var list = list
    override fun convert(helper: BaseViewHolder?, item: HomeShopActBean?) {
        helper!!.setText(R.id.tv_shop_act_name,item!!.shopActName)
        // shopImgs must hold a drawable resource id, and a null value throws at !!.
        helper.setImageDrawable(R.id.iv_shop_act_imgs,helper.itemView.resources.getDrawable(item.shopImgs!!))

    }
}
