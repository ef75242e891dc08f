/*
 * Each item is a "key,value" string split on commas. The first part goes to the key view and the
 * second to the value view, so "Total,12.00" shows Total and 12.00. An item with no comma throws
 * at get(1).
 */
package com.norrorel.modulemain.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.modulemain.R

class KeyValueAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_key_value) {

    override fun convert(helper: BaseViewHolder?, item: String?) {

        helper!!.setText(R.id.txt_key, item!!.split(",").get(0))
        helper.setText(R.id.txt_value, item.split(",").get(1))
    }
}
