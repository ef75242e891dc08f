/*
 * Shows the title of each common question in a list row. Nothing is bound for a null holder, and a
 * null item sets a null title.
 */
package com.norrorel.modulemain.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.en.libcommon.entity.ProblemEntity
import com.norrorel.modulemain.R

/**
 *
 * 常见问题适配器
 */

class HelperAdapter :
        BaseQuickAdapter<ProblemEntity, BaseViewHolder>(R.layout.item_helper) {

    override fun convert(helper: BaseViewHolder?, item: ProblemEntity?) {
        if (helper != null) {
            helper.setText(R.id.tv_title,item?.title)
        }
    }
}
