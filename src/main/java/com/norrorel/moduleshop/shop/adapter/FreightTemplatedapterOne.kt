/*
 * Renders the per-area fee rules of a freight template into item_freight_details_01: area,
 * starting standard and fee, additional standard and fee, and a free-shipping condition.
 * FreightTemplatedapterTwo uses the same layout, and the two differ only in the unit of the sixth
 * column, here 件.
 */
package com.norrorel.moduleshop.shop.adapter

import android.text.TextUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.moduleshop.R
import com.norrorel.moduleshop.shop.entity.FreightTemplateDetails

class FreightTemplatedapterOne(list: List<FreightTemplateDetails.FeeConf>) : 
    BaseQuickAdapter<FreightTemplateDetails.FeeConf, BaseViewHolder>(R.layout.item_freight_details_01,list) {

    override fun convert(helper: BaseViewHolder?, item: FreightTemplateDetails.FeeConf?) {
        helper!!.setText(R.id.str1,item?.area)
        helper.setText(R.id.str2,item?.start_standard)
        helper.setText(R.id.str3,item?.start_fee)
        helper.setText(R.id.str4,item?.add_standard)
        helper.setText(R.id.str5,item?.add_fee)
        // A null or empty free_condition shows a slash; for example, "3" becomes 满3件包邮.
        if(TextUtils.isEmpty(item?.free_condition)){
            helper.setText(R.id.str6,"/")
        }else{
            helper.setText(R.id.str6, "满" + item?.free_condition + "件包邮")
        }
    }
}
