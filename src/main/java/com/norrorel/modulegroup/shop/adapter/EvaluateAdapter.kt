/*
 * Binds one review row: the author's avatar and name, the time, a read-only star score, the text,
 * the ordered item, a three-column grid of review photos, and either the shop's reply or a reply
 * entry. Tapping a photo opens ImageWatcherActivity on the full list at that index. Tapping the
 * reply view hands the review's comment_id to the action given at construction, and the caller
 * handles the reply itself.
 */
package com.norrorel.modulegroup.shop.adapter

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
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.shop.entity.EvaluateListEntity
import com.xx.baseuilibrary.util.loadImage

class EvaluateAdapter(val action: (String) -> Unit) :
    BaseQuickAdapter<EvaluateListEntity, BaseViewHolder>(R.layout.item_group_evaluate) {
    override fun convert(helper: BaseViewHolder?, item: EvaluateListEntity?) {
        // A missing holder leaves nothing to bind, so the row is skipped.
        if (null==helper){
            return
        }
        val layou_reply = helper.getView<LinearLayout>(R.id.layou_reply)
        val layou_shop_reply = helper.getView<LinearLayout>(R.id.layou_shop_reply)
        val reply:TextView=helper.getView(R.id.tv_reply)
        val iv_avatar=helper.getView<ImageView>(R.id.iv_avatar)
        val tv_username=helper.getView<TextView>(R.id.tv_username)
        val tv_run_time=helper.getView<TextView>(R.id.tv_run_time)
        val ratingBar_1 = helper.getView<StarBar>(R.id.ratingBar_1)
        ratingBar_1.setOnClick(false)//是否可点击
        ratingBar_1.isIntegerMark=false//是否整数
        val tv_evaluate_text =helper.getView<TextView>(R.id.tv_evaluate_text)
        val rv_image=helper.getView<RecyclerView>(R.id.rv_image)
        val tv_reply_time=helper.getView<TextView>(R.id.tv_reply_time)
        val tv_shope_reply_text=helper.getView<TextView>(R.id.tv_shope_reply_text)
        val tv_order_text=helper.getView<TextView>(R.id.tv_order_text)
        if (item?.image_list != null){
            val image_list = item.image_list
            val imageapter = EvaluateImageapter(image_list)
            val context=mContext
            rv_image.layoutManager= GridLayoutManager(context,3)
            rv_image.adapter=imageapter
            // The click position indexes the same image_list the grid shows, so the viewer opens
            // on the tapped photo.
            imageapter.setOnItemClickListener { adapter, view, position ->
                ImageWatcherActivity.startWatcher(mContext, item.image_list, position)
            }
        }else{
            // Clearing the adapter stops a recycled row from showing the previous review's photos.
            rv_image.adapter=null
        }
        helper.setText(R.id.tv_value,item?.score)
        // From here on item must be non-null. The avatar falls back to the default user image.
        iv_avatar.loadImage(item!!.avatar, R.drawable.image_default_user, R.drawable.image_default_user, false, 2)
        tv_username.text=item.nick_name
        tv_run_time.text=item.create_time
        ratingBar_1.starMark = item.composite_evaluate_score

        tv_evaluate_text.text = item.comment_content
        tv_reply_time.text = item.reply_time
        tv_order_text.text = item.sku_title
        val shop_reply = item.reply_content
        // An empty or null reply_content shows layou_reply and hides the shop reply block. Any
        // other text fills that block and hides layou_reply.
        if (TextUtils.isEmpty(shop_reply)){
            layou_reply.visibility = View.VISIBLE
            layou_shop_reply.visibility = View.GONE

        }else{
            tv_shope_reply_text.text=shop_reply
            layou_reply.visibility = View.GONE
            layou_shop_reply.visibility = View.VISIBLE
        }
        reply.setOnClickListener {
            action.invoke(item.comment_id)

        }
    }
}
