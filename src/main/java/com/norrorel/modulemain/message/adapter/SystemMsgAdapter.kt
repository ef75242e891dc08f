/*
 * Binds each MessageEntity.ListBean to an item_system_msg row, filling its text views and loading
 * the icon through glideLoad.
 */
package com.norrorel.modulemain.message.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.en.libcommon.glideLoad
import com.norrorel.modulemain.R
import com.norrorel.modulemain.message.entity.MessageEntity
import kotlinx.android.synthetic.main.item_system_msg.view.*

class SystemMsgAdapter :
    BaseQuickAdapter<MessageEntity.ListBean, BaseViewHolder>(R.layout.item_system_msg) {
    override fun convert(helper: BaseViewHolder?, item: MessageEntity.ListBean?) {
        // If either argument is null, nothing is set and the row keeps whatever it showed before.
        if (item != null && helper != null) {
            helper.itemView.apply {
                txt_title.text = item.title
                txt_time.text = item.create_time
                txt_title_remake.text = item.subtitle
                txt_content.text = item.content
                img_icon.glideLoad(item.icon)
                txt_label.text = item.top_title
                // read_at is used as an array index, so it must be 0 or 1: 0 shows img_read, and 1
                // hides it.
                img_read.visibility = arrayOf(View.VISIBLE, View.GONE)[item.read_at]

            }
        }
    }
}
