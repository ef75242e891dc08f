/*
 * Shows bill entries with their payment amount and create time. The layout comes from the caller,
 * so any layout passed in must contain tv_price and tv_time views, or the non-null assertion in
 * convert throws.
 */
package com.norrorel.modulemain.home.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.modulemain.R
import com.norrorel.modulemain.home.entity.StoreQRCodeHomeEntity

class StoreQRCodeHomeAdapter(resLayoutId: Int, data: List<StoreQRCodeHomeEntity.BillList>?) :
    BaseQuickAdapter<StoreQRCodeHomeEntity.BillList, BaseViewHolder>(resLayoutId, data) {

    override fun convert(helper: BaseViewHolder?, item: StoreQRCodeHomeEntity.BillList?) {
        var tv_price = helper?.getView<TextView>(R.id.tv_price)!!
        var tv_time = helper?.getView<TextView>(R.id.tv_time)!!
        tv_price.text = item?.payment
        tv_time.text = item?.create_time

    }
}
