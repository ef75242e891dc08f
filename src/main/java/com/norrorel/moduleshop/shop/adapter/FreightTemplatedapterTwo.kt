/*
 * Binds the same fields as FreightTemplatedapterOne into the same item_freight_details_01 layout,
 * passing the five fee columns through unchanged, but writes the sixth-column free-shipping
 * condition with the kg unit.
 */
package com.norrorel.moduleshop.shop.adapter

import android.text.TextUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.moduleshop.R
import com.norrorel.moduleshop.shop.entity.FreightTemplateDetails

class FreightTemplatedapterTwo(list: List<FreightTemplateDetails.FeeConf>) :
BaseQuickAdapter<FreightTemplateDetails.FeeConf, BaseViewHolder>(R.layout.item_freight_details_01, list) {

    override fun convert(helper: BaseViewHolder?, item: FreightTemplateDetails.FeeConf?) {
        helper!!.setText(R.id.str1, item?.area)
        helper.setText(R.id.str2, item?.start_standard)
        helper.setText(R.id.str3, item?.start_fee)
        helper.setText(R.id.str4, item?.add_standard)
        helper.setText(R.id.str5, item?.add_fee)
        // A null or empty free_condition shows a slash; for example, "10" becomes 满10kg包邮.
        if(TextUtils.isEmpty(item?.free_condition)){
            helper.setText(R.id.str6,"/")
        }else {
            helper.setText(R.id.str6, "满" + item?.free_condition + "kg包邮")
        }
    }
}
