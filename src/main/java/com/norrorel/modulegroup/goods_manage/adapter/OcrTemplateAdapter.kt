/*
 * Shows each OcrTempBean as a plain two-text row, with the name in tvTitle and the value in
 * tvRight and no listeners attached; a null helper or item leaves the row unbound.
 */
package com.norrorel.modulegroup.goods_manage.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.bean.OcrTempBean

class OcrTemplateAdapter :
    BaseQuickAdapter<OcrTempBean, BaseViewHolder>(R.layout.item_ocr_template) {

    override fun convert(helper: BaseViewHolder?, item: OcrTempBean?) {
        helper?.apply {
            item?.let {
                itemView.findViewById<TextView>(R.id.tvTitle).text = item.name
                itemView.findViewById<TextView>(R.id.tvRight).text = item.value
            }
        }
    }
}
