/*
 * Lists gallery image categories, with each row showing a type name and its image count.
 */
package com.melnenix.appmain.ui.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melnenix.appmain.R
import com.melnenix.appmain.ui.home.bean.ImageListBean

class HomeGoodsGalleryAdapter : BaseQuickAdapter<ImageListBean, BaseViewHolder>(R.layout.item_goods_gallery){
    /**
     * Both values go straight into the row's text views, without formatting or units.
     */
    override fun convert(helper: BaseViewHolder, item: ImageListBean) {
        helper.setText(R.id.tv_name, item.type_name)
        helper.setText(R.id.tv_num, item.image_num)
    }
}
