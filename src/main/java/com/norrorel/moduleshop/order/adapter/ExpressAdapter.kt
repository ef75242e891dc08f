/*
 * Binds each ExpressEntity to a single-name row by putting its logistics_name into tv_name. A null
 * holder is skipped, and a null item yields null text.
 */
package com.norrorel.moduleshop.order.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.moduleshop.R
import com.norrorel.moduleshop.order.entity.ExpressEntity

class ExpressAdapter : BaseQuickAdapter<ExpressEntity, BaseViewHolder>(R.layout.item_express_name) {
    override fun convert(helper: BaseViewHolder?, item: ExpressEntity?) {
        helper?.apply {
            val tvName=getView<TextView>(R.id.tv_name)
            tvName.text=item?.logistics_name
        }
    }
}
