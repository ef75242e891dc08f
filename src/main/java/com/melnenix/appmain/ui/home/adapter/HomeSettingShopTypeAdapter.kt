/*
 * Lists shop goods categories by goods_cate_name and registers tv_delete_type as a clickable
 * child, so deletions are handled by whoever sets the adapter's child-click listener.
 */
package com.melnenix.appmain.ui.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melnenix.appmain.R
import com.melnenix.appmain.ui.home.bean.TypeSettingBean

class HomeSettingShopTypeAdapter : BaseQuickAdapter<TypeSettingBean, BaseViewHolder>(R.layout.item_setting_shop_type){
    override fun convert(helper: BaseViewHolder?, item: TypeSettingBean?) {
        helper!!.setText(R.id.tv_setting_shop_name, item!!.goods_cate_name)

        helper.addOnClickListener(R.id.tv_delete_type)
    }
}
