/*
 * Binds each bill entry of an account-checking result into one item_t_shop_checking row, copying
 * its payment and creation time into the two text views as given, with no formatting.
 */
package com.norrorel.moduleshop.shop.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.moduleshop.R
import com.norrorel.moduleshop.shop.entity.AccountCheckingEntity

class CheckingAdapter() :
    BaseQuickAdapter<AccountCheckingEntity.BillList, BaseViewHolder>
    (R.layout.item_t_shop_checking) {


    /**
     * Needs a non-null holder; a null item sets both views to null text, which leaves them empty.
     */
    override fun convert(helper: BaseViewHolder?, item: AccountCheckingEntity.BillList?) {
        val tv_price = helper!!.getView<TextView>(R.id.tv_price)
        val tv_time = helper.getView<TextView>(R.id.tv_time)
        tv_price.text = item?.payment
        tv_time.text = item?.create_time
    }


}
