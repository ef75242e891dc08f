/*
 * Fills each item_vip row from one member record: GlideApp loads the avatar URL into the row's
 * image, and the nickname, mobile, id and coin amount go into text views. A row is filled only
 * when both the holder and the item are non-null.
 */
package com.norrorel.modulegroup.vip_manager.adapter

import android.annotation.SuppressLint
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.wanglu.photoviewerlibrary.glideprogress.GlideApp
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.vip_manager.entity.VipListEntity

class VipListAdapter(
) : BaseQuickAdapter<VipListEntity.DataBean, BaseViewHolder>(R.layout.item_vip) {
    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder?, item: VipListEntity.DataBean?) {
        if (helper != null && item != null) {
            helper.itemView.run {
                GlideApp.with(helper.itemView)
                    .load(item.user_avatar)
                    .into(findViewById<ImageView>(R.id.vip_adapter_img))
                findViewById<TextView>(R.id.vip_adapter_name).text = item.user_nickname
                // The two leading spaces are part of the shown text, as in the id and coin fields
                // below, and this concatenation is why SetTextI18n is suppressed.
                findViewById<TextView>(R.id.vip_adapter_phone).text = "  ${item.user_mobile}"
                findViewById<TextView>(R.id.vip_adapter_integral).text = "  ${item.id}"
                findViewById<TextView>(R.id.vip_adapter_wallet).text = "  ${item.coin_amount}"
            }
        }
    }


}
