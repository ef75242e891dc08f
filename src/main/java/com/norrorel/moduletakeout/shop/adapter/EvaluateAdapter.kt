/*
 * Binds one customer review per row: avatar, name, time, overall star mark, the three sub-scores,
 * the comment text, the order detail and a nested grid of the review's images. Each row shows
 * either a reply button or the shop's existing reply, depending on whether reply_content is empty.
 * Tapping the reply button passes the row's comment_id to the action supplied by the caller. Image
 * taps open the image watcher over that review's image list.
 */
package com.norrorel.moduletakeout.shop.adapter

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
import com.norrorel.moduletakeout.R
import com.norrorel.moduletakeout.shop.entity.EvaluateListEntity
import com.xx.baseuilibrary.util.loadImage

class EvaluateAdapter(val action: (comment_id: String) -> Unit) : BaseQuickAdapter<EvaluateListEntity, BaseViewHolder>(R.layout.item_shop_evaluate) {

    override fun convert(helper: BaseViewHolder?, item: EvaluateListEntity?) {
        if (helper != null) {

            // layou_reply holds the reply button and layou_shop_reply holds the shop's reply, and
            // only one of them is visible at a time.
            val layou_reply = helper.getView<LinearLayout>(R.id.layou_reply)
            val layou_shop_reply = helper.getView<LinearLayout>(R.id.layou_shop_reply)

            val tv_reply = helper.getView<TextView>(R.id.tv_reply)
            val iv_avatar = helper.getView<ImageView>(R.id.iv_avatar)
            val tv_username = helper.getView<TextView>(R.id.tv_username)
            val tv_run_time = helper.getView<TextView>(R.id.tv_run_time)
            val ratingBar_1 = helper.getView<StarBar>(R.id.ratingBar_1)
            // Both StarBar flags are set again on every bind, because recycled holders may have
            // been configured differently.
            ratingBar_1.isOnClick = false
            ratingBar_1.isIntegerMark = false
            val tv_evaluate = helper.getView<TextView>(R.id.tv_evaluate)
            val tv_evaluate_text = helper.getView<TextView>(R.id.tv_evaluate_text)
            val rv_image = helper.getView<RecyclerView>(R.id.rv_image)
            val tv_reply_time = helper.getView<TextView>(R.id.tv_reply_time)
            val tv_shope_reply_text = helper.getView<TextView>(R.id.tv_shope_reply_text)
            val tv_order_text = helper.getView<TextView>(R.id.tv_order_text)

            val list = item?.image_list

            // Each bind builds a fresh three-column image grid. Tapping an image opens the watcher
            // over the whole list, starting at the tapped position. A null list empties rv_image.
            list?.let {
                // A new adapter and layout manager are set on each bind, so a recycled row never
                // keeps the images of an earlier review.
                val evaluateImageapter = EvaluateImageapter(it)
                rv_image.layoutManager = GridLayoutManager(mContext, 3)
                rv_image.adapter = evaluateImageapter

                evaluateImageapter.onItemClickListener =
                    object : OnItemClickListener {
                        override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View?, position: Int) {
                            ImageWatcherActivity.startWatcher(mContext, it, position)
                        }
                    }
            }
            if (list == null) rv_image.adapter = null
            // item is non-null from here on. The default-user drawable is passed for both of the
            // image-loading drawable arguments.
            iv_avatar.loadImage(
                item!!.avatar
                , R.drawable.image_default_user, R.drawable.image_default_user, false, 2
            )
            tv_username.text = item.nick_name
            tv_run_time.text = item.create_time
            // The composite score is converted to a Float because starMark takes a fractional
            // value.
            ratingBar_1.starMark = item.composite_evaluate_score.toFloat()
            // Builds one line from the flavour score, the pack score and the rider rating, for
            // example 5, 4 and 5 give "口味5星/4星/配送满意度5".
            tv_evaluate.text = "口味${item.flavor_evaluate_score}星/${item.pack_evaluate_score}星/配送满意度${item.evaluate_rider}"
            tv_evaluate_text.text = item.comment_content
            tv_reply_time.text = item.reply_time
            tv_order_text.text = item.order_detail
            val reply_content = item.reply_content
            // An empty or null reply shows the reply button and hides the shop reply block.
            // Otherwise the reply text is filled in and the button block is hidden.
            if (TextUtils.isEmpty(reply_content)) {
                layou_reply.visibility = View.VISIBLE
                layou_shop_reply.visibility = View.GONE
            } else {
                tv_shope_reply_text.text = reply_content
                layou_reply.visibility = View.GONE
                layou_shop_reply.visibility = View.VISIBLE
            }
            tv_reply.setOnClickListener {
                action(item.comment_id)
            }
        }
    }

}
