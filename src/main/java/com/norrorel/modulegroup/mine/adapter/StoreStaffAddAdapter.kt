/*
 * Lists candidate staff for selection, showing labelled phone, name and avatar, and forwards taps
 * on the add button through the adapter's child-click callback.
 */
package com.norrorel.modulegroup.mine.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.en.libcommon.glideLoad
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.mine.entity.StoreStaffEntity

/**
 * 选择员工
 */
class StoreStaffAddAdapter : BaseQuickAdapter<StoreStaffEntity.DataBean, BaseViewHolder>(R.layout.item_store_staff_add){
    override fun convert(helper: BaseViewHolder?, item: StoreStaffEntity.DataBean?) {
        if (helper == null || item == null)return
        helper.itemView.run {
            this.findViewById<TextView>(R.id.txt_phone).text = "联系电话："+item.mobile
            this.findViewById<TextView>(R.id.txt_name).text = "用户名："+item.nick_name
            // The avatar goes through the glideLoad extension with a default photo placeholder,
            // passing 5 as radio.
            this.findViewById<ImageView>(R.id.img).glideLoad(item.avatar,place = R.mipmap.img_default_photo,radio = 5)
            helper.addOnClickListener(R.id.txt_add)//添加
        }

    }

}
