/*
 * Lists the steps for opening a shop, each row numbered and showing its title, its content text
 * and an image loaded from the item's image field.
 */
package com.norrorel.modulemain.home.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.modulemain.R
import com.norrorel.modulemain.home.entity.ShopExplainEntity
import com.xx.baseuilibrary.util.loadImage

class OpenShopAdapter : BaseQuickAdapter<ShopExplainEntity.OpenList, BaseViewHolder>(R.layout.item_openshop) {
    override fun convert(helper: BaseViewHolder?, item: ShopExplainEntity.OpenList?) {
        var tvTitle = helper?.getView<TextView>(R.id.tv_title)!!
        var tvText = helper?.getView<TextView>(R.id.tv_text)!!
        var iv_head = helper?.getView<ImageView>(R.id.image_head)!!
        // One-based number taken from the first equal item in data, so the first row reads "1.
        // title".
        var position = data.indexOf(item) + 1
        tvTitle.text = "$position. ${item?.title}"
        tvText.text = item?.content
        iv_head.loadImage(item!!.image)

    }

}
