/*
 * Lists KTV room types on the settings screen, showing each room's name and how many people it
 * holds.
 */
package com.melnenix.appmain.ui.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melnenix.appmain.R
import com.melnenix.appmain.ui.home.bean.HomeKTVRoomBean

class HomeKTVBulkTypeSettingAdapter : BaseQuickAdapter<HomeKTVRoomBean,BaseViewHolder>(R.layout.item_ktv_type_setting){
    override fun convert(helper: BaseViewHolder?, item: HomeKTVRoomBean?) {
        helper!!.setText(R.id.tv_room_name,item!!.room_name)
        // Both fields come straight from the bean, with no suffix or unit added.
        helper!!.setText(R.id.tv_room_num,item!!.accommodate)
    }
}
