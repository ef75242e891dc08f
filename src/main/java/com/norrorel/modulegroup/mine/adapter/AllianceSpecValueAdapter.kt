/*
 * Binds each spec value string into a list row, showing the text and exposing edit and delete
 * buttons as child clicks that the hosting screen resolves by position.
 */
package com.norrorel.modulegroup.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.modulegroup.R

class AllianceSpecValueAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_alliance_spec) {

    override fun convert(helper: BaseViewHolder?, item: String?) {
        helper?.apply {
            if (item != null) {
                setText(R.id.txt_name,item)
                addOnClickListener(R.id.img_edit)
                addOnClickListener(R.id.img_del)
            }
        }


    }
}
