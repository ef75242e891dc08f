/*
 * Binds shop reviews into rows. Each row shows the reviewer's avatar, name and date, a read-only
 * star bar for the overall score, a per-aspect score line, the comment, the SKU title and an
 * optional three-column image grid. It also shows either the shop's reply or a reply entry. Each
 * conditional view state is set in both branches, because rows are recycled. Tapping the reply
 * entry sends the review's comment id to the constructor callback.
 */
package com.norrorel.moduleshop.shop.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.en.libcommon.widget.StarBar
import com.wanglu.photoviewerlibrary.ImageWatcherActivity
import com.norrorel.moduleshop.R
import com.norrorel.moduleshop.shop.entity.EvaluateListEntity
import com.xx.baseuilibrary.util.loadImage

class ShopEvaluateAdapter(val action: (commentId: String) -> Unit) : BaseQuickAdapter<EvaluateListEntity, BaseViewHolder>(R.layout.item_shops_evaluate) {
    override fun convert(helper: BaseViewHolder?, item: EvaluateListEntity?) {
        val layoutReply = helper!!.getView<LinearLayout>(R.id.layou_reply)
        val layoutShopReply = helper.getView<LinearLayout>(R.id.layou_shop_reply)
        val tvShopReply = helper.getView<TextView>(R.id.tv_reply)
        val ivAvater = helper.getView<ImageView>(R.id.iv_avatar)
        val userName = helper.getView<TextView>(R.id.tv_username)
        val date = helper.getView<TextView>(R.id.tv_run_time)
        val startBar = helper.getView<StarBar>(R.id.ratingBar_1)
        startBar.setOnClick(false)
        startBar.setIntegerMark(false)
        val tvEvaluate = helper.getView<TextView>(R.id.tv_evaluate)
        val tvEvaluateText = helper.getView<TextView>(R.id.tv_evaluate_text)
        val recycleView = helper.getView<RecyclerView>(R.id.rv_image)
        val shopReplyTime = helper.getView<TextView>(R.id.tv_reply_time)
        val tvShopReplyText = helper.getView<TextView>(R.id.tv_shope_reply_text)
        val tvGoodsOrder = helper.getView<TextView>(R.id.tv_order_text)
        // A fresh adapter is built on every bind. Tapping an image opens the viewer over the whole
        // image list, starting at the tapped index.
        if (item?.image_list != null) {
            val adapter = EvaluateImageapter(item.image_list)
            recycleView.layoutManager = GridLayoutManager(this.mContext, 3)
            recycleView.adapter = adapter
            adapter.setOnItemClickListener { _, _, position ->

                ImageWatcherActivity.startWatcher(mContext, item.image_list, position)
            }
        } else {
            // Clearing the adapter stops a recycled row from showing the previous review's images.
            recycleView.adapter = null
        }
        ivAvater.loadImage(item!!.avatar, isCircle = true)
        userName.text = item.nick_name
        date.text = item.create_time
        startBar.setStarMark(item.composite_evaluate_score)
        // Scores of 4, 5 and 3 render as 描述4星/服务5星/物流3星.
        tvEvaluate.text = "描述" + item.describe_evaluate_score + "星/服务" + item.service_evaluate_score + "星/物流" + item.logistics_evaluate_score + "星"
        tvEvaluateText.text = item.comment_content
        shopReplyTime.text = item.reply_time
        tvGoodsOrder.text = item.sku_title
        val shopReply = item.reply_content
        // With no reply, the reply entry layout shows and the shop reply layout hides. A non-empty
        // reply swaps them, so exactly one of the two is visible.
        if (TextUtils.isEmpty(shopReply)) {
            layoutReply.visibility = View.VISIBLE
            layoutShopReply.visibility = View.GONE
        } else {
            tvShopReplyText.text = shopReply
            layoutReply.visibility = View.GONE
            layoutShopReply.visibility = View.VISIBLE
        }

        tvShopReply.setOnClickListener(View.OnClickListener {
           action(item.comment_id)
        })

    }
}
