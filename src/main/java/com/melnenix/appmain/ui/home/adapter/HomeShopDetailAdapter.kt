/*
 * Binds shop-detail rows for several listing kinds that share one layout, chosen by the string
 * type given at construction. Types "1" and "3" show goods with image, name, introduction, monthly
 * sales and price. Type "2" shows a titled item with an edit marker, and type "4" shows rooms.
 * Images load asynchronously through Glide, or through ImageLoader for rooms, and any other type
 * string binds nothing.
 */
package com.melnenix.appmain.ui.home.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melnenix.appmain.R
import com.melnenix.appmain.ui.home.bean.HomeShopInfoListBean
import com.melnenix.appmain.ui.utils.ImageLoader

//商家详情
class HomeShopDetailAdapter(type: String) : BaseQuickAdapter<HomeShopInfoListBean, BaseViewHolder>(R.layout.item_shop_detail_state) {
    var type = type
    override fun convert(helper: BaseViewHolder?, item: HomeShopInfoListBean?) {
        val iv_shop_goods_picture = helper!!.getView(R.id.iv_shop_goods_picture) as ImageView
        var tv_des = helper.getView(R.id.tv_shop_goods_des) as TextView
        var tv_shop_goods_sell_count = helper.getView(R.id.tv_shop_goods_sell_count) as TextView
        if ("1" == type) {
            // first entry of the JSON-like image list, stripped of brackets and quotes
            var str = item!!.goods_thumb_img!!.split(",")[0].replace("[", "").replace("\"", "").replace("]", "")
            Glide.with(helper.itemView.context).load(str).into(iv_shop_goods_picture)
            helper.setText(R.id.tv_shop_goods_name, item.goods_name)
            helper.setText(R.id.tv_shop_goods_des, item.goods_introduce)
            helper.setText(R.id.tv_shop_goods_sell_count,"月售"+item.solds )
            helper.setText(R.id.tv_shop_goods_sell_price, item.goods_price)

        } else if ("2" == type) {
            // Type "2" takes the first element of img_url, so an empty list throws on get(0); it
            // then hides the description and sales count and shows tv_shop_edit_spell.
            var img_url = item!!.img_url!!
            var str = img_url.get(0)
            Glide.with(helper.itemView.context).load(str).into(iv_shop_goods_picture)
            helper.setText(R.id.tv_shop_goods_name, item.title)
            helper.setVisible(R.id.tv_shop_goods_des, false)

            helper.setVisible(R.id.tv_shop_edit_spell, true)
            helper.setVisible(R.id.tv_shop_goods_sell_count, false)
            helper.setText(R.id.tv_shop_goods_sell_price, item.price)
        }else if ("3" == type) {
            // This is the same extraction as type "1": ["a.jpg","b.jpg"] yields a.jpg, and a bare
            // a.jpg passes through unchanged.
            var str = item!!.goods_thumb_img!!.split(",")[0].replace("[", "").replace("\"", "").replace("]", "")
            Glide.with(helper.itemView.context).load(str).into(iv_shop_goods_picture)
            helper.setText(R.id.tv_shop_goods_name, item.goods_name)
            helper.setText(R.id.tv_shop_goods_des, item.goods_introduce)
            helper.setText(R.id.tv_shop_goods_sell_count,"月售"+item.solds )
            helper.setText(R.id.tv_shop_goods_sell_price, item.goods_price)

        }else if ("4" == type) {
            // Room rows hide the description and sales views directly and prefix the price with a
            // yen sign and a space, so room_price "88" shows "￥ 88".
            tv_des.visibility = View.GONE
            tv_shop_goods_sell_count.visibility = View.GONE
            ImageLoader.loadToUrl(helper.itemView.context, iv_shop_goods_picture, item!!.room_thumb_img)
            helper.setText(R.id.tv_shop_goods_name, item.room_title)
            helper.setText(R.id.tv_shop_goods_sell_price, "￥ "+item.room_price)

        }

    }
}
