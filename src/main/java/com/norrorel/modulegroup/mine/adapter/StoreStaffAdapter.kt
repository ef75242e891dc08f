/*
 * Shows store staff rows with labelled name and mobile, and registers both the view-details and
 * delete buttons so the host handles them through the adapter's child-click callback.
 */
package com.norrorel.modulegroup.mine.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.mine.entity.StoreStaffEntity

/**
 * 店铺员工
 */
class StoreStaffAdapter : BaseQuickAdapter<StoreStaffEntity.DataBean, BaseViewHolder>(R.layout.item_store_staff){

    override fun convert(helper: BaseViewHolder?, item: StoreStaffEntity.DataBean?) {
        if (helper == null || item == null)return
        helper.itemView.run {
            this.findViewById<TextView>(R.id.txt_name).text = "用户名："+item.nick_name
            this.findViewById<TextView>(R.id.txt_phone).text = "手机号码："+item.mobile
            // The host tells the two buttons apart by the clicked view's id.
            helper.addOnClickListener(R.id.txt_cat)//查看明细
            helper.addOnClickListener(R.id.txt_del)//删除
        }

    }
}
