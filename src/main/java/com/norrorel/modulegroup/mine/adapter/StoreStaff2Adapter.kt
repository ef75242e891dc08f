/*
 * Shows a store's staff rows with name and mobile behind Chinese labels, hiding the view-details
 * button and exposing only delete taps through the adapter's child-click callback.
 */
package com.norrorel.modulegroup.mine.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.mine.entity.StoreStaffEntity

/**
 * 店铺员工
 */
class StoreStaff2Adapter : BaseQuickAdapter<StoreStaffEntity.DataBean, BaseViewHolder>(R.layout.item_store_staff){

    override fun convert(helper: BaseViewHolder?, item: StoreStaffEntity.DataBean?) {
        // A null holder or item leaves the row unbound.
        if (helper == null || item == null)return
        helper.itemView.run {
            this.findViewById<TextView>(R.id.txt_name).text = "用户名："+item.nick_name
            this.findViewById<TextView>(R.id.txt_phone).text = "手机号码："+item.mobile
            // The layout is shared with StoreStaffAdapter, so the details button is hidden here
            // instead.
            this.findViewById<TextView>(R.id.txt_cat).visibility = View.GONE
            helper.addOnClickListener(R.id.txt_del)//删除
        }

    }
}
