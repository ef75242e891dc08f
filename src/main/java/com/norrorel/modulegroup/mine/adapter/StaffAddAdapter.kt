/*
 * Lists store staff for picking, each row showing user name, phone number and a check icon that
 * mirrors icCheck.
 */
package com.norrorel.modulegroup.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.mine.entity.StoreStaffEntity

class StaffAddAdapter :
    BaseQuickAdapter<StoreStaffEntity.DataBean, BaseViewHolder>(R.layout.item_staff_add2) {


    override fun convert(helper: BaseViewHolder?, item: StoreStaffEntity.DataBean?) {
        if (helper == null || item == null) return

        // setText returns the holder, so the calls chain; the icon reads icCheck only at bind, so
        // toggling needs icCheck changed and the row rebound.
        helper.setText(R.id.txt_name, "用户名：${item.nick_name}")
            .setText(R.id.txt_phone, "手机号码${item.mobile}")
            .setImageResource(
                R.id.img,
                if (item.icCheck) R.mipmap.ic_rb_check else R.mipmap.ic_rb_uncheck
            )
    }
}
