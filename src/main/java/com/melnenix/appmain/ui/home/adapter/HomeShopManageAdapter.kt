/*
 * Binds shop-management rows from HomeShopListBean. The shop picture loads through Glide from
 * shop_img, with the launcher icon set as both the loading placeholder and the error image, and
 * the name, category and address texts are set from the bean.
 */
package com.melnenix.appmain.ui.home.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melnenix.appmain.R
import com.melnenix.appmain.ui.home.bean.HomeShopListBean

//商家管理
class HomeShopManageAdapter : BaseQuickAdapter<HomeShopListBean, BaseViewHolder>(R.layout.item_shop_manage) {
    override fun convert(helper: BaseViewHolder?, item: HomeShopListBean?) {
        val iv_shop_icon_picture = helper!!.getView(R.id.iv_shop_list_head) as ImageView
        Glide.with(helper.itemView.context).load(item!!.shop_img).error(R.mipmap.ic_launcher).placeholder(R.mipmap.ic_launcher).into(iv_shop_icon_picture)
        helper.setText(R.id.tv_shop_list_name, item.shop_name)
        helper.setText(R.id.tv_shop_list_type_name, item.cate_name)
        helper.setText(R.id.tv_shop_list_des,item.cate_name)
        helper.setText(R.id.tv_shop_list_address, item.shop_address)
    }
}
