/*
 * Binds sales analysis beans to item_my_sell_count rows. It loads the goods thumbnail through
 * ImageLoader, then fills the name, introduction, price with a yuan sign, and a page-view count.
 */
package com.melnenix.appmain.ui.my.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melnenix.appmain.R
import com.melnenix.appmain.ui.my.bean.MyAnalysisSellBean
import com.melnenix.appmain.ui.utils.ImageLoader

/**
 *数据分析，销量
 */
class MySellCountAdapter : BaseQuickAdapter<MyAnalysisSellBean, BaseViewHolder>(R.layout.item_my_sell_count) {

    override fun convert(helper: BaseViewHolder?, item: MyAnalysisSellBean?) {
        val imageView = helper!!.getView<ImageView>(R.id.iv_analysis_imgs)
        // Assigned by the branch below, and passed to ImageLoader as is.
        var mImgsUrl: String? = null
        // If the URL contains '#' anywhere, only its final character is removed. So "a.jpg#"
        // becomes "a.jpg", while "a#b.jpg" becomes "a#b.jp". goods_thumb_img must be non-null.
        if (item!!.goods_thumb_img!!.contains("#")) {
            mImgsUrl = item.goods_thumb_img!!.subSequence(0, item.goods_thumb_img!!.length - 1).toString()
        } else {
            mImgsUrl = item.goods_thumb_img
        }
        ImageLoader.loadToUrl(helper.itemView.context, imageView, mImgsUrl)
        helper.setText(R.id.tv_analysis_name, item?.goods_name)
        helper.setText(R.id.tv_analysis_des, item?.goods_introduce)
        // String concatenation turns a null price or view count into the text "null".
        helper.setText(R.id.tv_analysis_price, "￥ " + item?.goods_price)
        helper.setText(R.id.tv_analysis_count, "浏览量：" + item?.page_view)
    }

}
