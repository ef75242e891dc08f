/*
 * Lists shops in an opening application list. Each row shows the shop's address, category and name
 * as plain text, and a logo that Glide loads from shop_img.
 */
package com.melnenix.appmain.ui.home.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melnenix.appmain.R
import com.melnenix.appmain.ui.home.bean.HomeShopListBean

class HomeOpenShopAdapter : BaseQuickAdapter<HomeShopListBean,BaseViewHolder>(R.layout.item_open_shop){
    override fun convert(helper: BaseViewHolder?, item: HomeShopListBean?) {
        helper!!.setText(R.id.tv_apply_address,item!!.shop_address)
        helper!!.setText(R.id.tv_apply_goods_type,item!!.cate_name)
        helper!!.setText(R.id.tv_apply_goods_name,item!!.shop_name)

        val iv_apply_goods_head = helper!!.getView<ImageView>(R.id.iv_apply_goods_head)
        // The launcher icon fills the image while loading and stays if the load fails, so a
        // recycled row does not keep the previous shop's logo.
        Glide.with(helper.itemView.context)
                .load(item!!.shop_img)
                .error(R.mipmap.ic_launcher)
                .placeholder(R.mipmap.ic_launcher)
                .into(iv_apply_goods_head)
    }
}
