/*
 * Lists freight templates by name and appends the suffix （包邮） only when is_free equals 1; a null
 * flag or any other value shows the bare name.
 */
package com.norrorel.moduleshop.shop.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.moduleshop.R
import com.norrorel.moduleshop.shop.entity.FreightTemplateEntity

class FreightListAdapter : BaseQuickAdapter<FreightTemplateEntity, BaseViewHolder>(R.layout.item_freight_list) {

    override fun convert(helper: BaseViewHolder?, item: FreightTemplateEntity?) {
        if(item?.is_free!=null&&item?.is_free==1){
            helper!!.setText(R.id.tv_name,item?.name+"（包邮）")
        }else{
            helper!!.setText(R.id.tv_name,item?.name)
        }
    }
}
