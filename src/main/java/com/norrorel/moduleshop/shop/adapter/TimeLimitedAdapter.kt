/*
 * Binds one limited-time goods entry per row: image, title, stock, flash-sale price, purchase
 * limit and original price, with Chinese labels and a yuan sign added around the raw values.
 */
package com.norrorel.moduleshop.shop.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.moduleshop.R
import com.norrorel.moduleshop.shop.entity.TimeLimitedEntity
import com.xx.baseuilibrary.util.loadImage

class TimeLimitedAdapter :
    BaseQuickAdapter<TimeLimitedEntity.GoodsList, BaseViewHolder>(R.layout.item_shop_time_limited) {

    override fun convert(helper: BaseViewHolder?, item: TimeLimitedEntity.GoodsList?) {
        val image_head = helper!!.getView<ImageView>(R.id.image_head)
        val tv_title = helper.getView<TextView>(R.id.tv_title)
        val tv_nub = helper.getView<TextView>(R.id.tv_nub)
        val tv_price = helper.getView<TextView>(R.id.tv_price)
        val tv_max_nub = helper.getView<TextView>(R.id.tv_max_nub)
        val tv_original = helper.getView<TextView>(R.id.tv_original)

        // Throws a NullPointerException if the bound item is null.
        image_head.loadImage(item!!.goods_image)
        tv_title.text = item.goods_title
        // Values are joined as they arrive, so a stock of 20 shows "X20件" and a sale price of 9.9
        // shows "抢购价：¥9.9".
        tv_nub.text = "X" + item.stock + "件"
        tv_price.text = "抢购价：¥" + item.sku_seckill_price
        tv_max_nub.text = "限购：" + item.limit + "件"
        tv_original.text = "原价：¥" + item.sku_market_price
    }

}
