/*
 * Lists KTV room types as choices and shows only each room's name.
 */
package com.melnenix.appmain.ui.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melnenix.appmain.R
import com.melnenix.appmain.ui.home.bean.HomeKTVRoomBean

class HomeKTVTypeSelectAdapter :BaseQuickAdapter<HomeKTVRoomBean,BaseViewHolder>(R.layout.add_view_ktv_type_list){
    override fun convert(helper: BaseViewHolder?, item: HomeKTVRoomBean?) {
        // Uses the same HomeKTVRoomBean as the type setting list, but reads only room_name.
        helper!!.setText(R.id.tv_ktv_type_name,item!!.room_name)
    }
}
