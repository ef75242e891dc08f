/*
 * Shows one image per URL string in a history row's horizontal strip, loading it through the
 * loadImage extension. The list comes from TimeLimitedHistoryAdapter.
 */
package com.norrorel.moduleshop.shop.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.moduleshop.R
import com.xx.baseuilibrary.util.loadImage

/**
 * 限时竞拍  历史竞拍的列表图片
 */
class TimeLimitedHistoryImageapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_history_image) {

    override fun convert(helper: BaseViewHolder?, item: String?) {
        val ivHead = helper!!.getView<ImageView>(R.id.image_head)
        //图片
        ivHead.loadImage(item!!)
    }
}
