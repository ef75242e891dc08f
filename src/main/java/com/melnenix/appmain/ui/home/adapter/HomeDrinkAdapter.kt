/*
 * Shows one drink picture per row by handing the bean's image URL to ImageLoader.
 */
package com.melnenix.appmain.ui.home.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melnenix.appmain.R
import com.melnenix.appmain.ui.home.bean.GoodsDrinkBean
import com.melnenix.appmain.ui.utils.ImageLoader

class HomeDrinkAdapter: BaseQuickAdapter<GoodsDrinkBean, BaseViewHolder>(R.layout.item_goods_drink){

    /**
     * Only the icon is bound; mContext is the context held by the base adapter, and other views in
     * the row keep their layout defaults.
     */
    override fun convert(helper: BaseViewHolder, item: GoodsDrinkBean) {
        ImageLoader.loadToUrl(mContext, helper.getView<ImageView>(R.id.iv_icon), item.img_url)
    }
}
