/*
 * Renders per-area fee rules into the three-column item_freight_details_02 layout: area, default
 * fee and a free-shipping threshold, with the first two passed through unchanged.
 */
package com.norrorel.moduleshop.shop.adapter

import android.text.TextUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.moduleshop.R
import com.norrorel.moduleshop.shop.entity.FreightTemplateDetails

class FreightTemplatedapterThree(list: List<FreightTemplateDetails.FeeConf>) :
    BaseQuickAdapter<FreightTemplateDetails.FeeConf, BaseViewHolder>(R.layout.item_freight_details_02, list) {

    override fun convert(helper: BaseViewHolder?, item: FreightTemplateDetails.FeeConf?) {
        helper!!.setText(R.id.str1, item?.area)
        helper.setText(R.id.str2, item?.default_fee)
        // A null or empty free_fee shows a slash; otherwise the value is wrapped, so "99" becomes
        // 满99元包邮.
        if(TextUtils.isEmpty(item?.free_fee)){
            helper.setText(R.id.str3,"/")
        }else{
            helper.setText(R.id.str3,"满"+item?.free_fee+"元包邮")
        }

    }
}
