/*
 * Shows an application's log entries, one row per ApplyLog, with its create time and a fixed label
 * chosen from the entry's status code.
 */
package com.norrorel.modulemain.home.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.modulemain.R
import com.norrorel.modulemain.home.entity.ApplyRecordEntity

class ApplyAdapter() : BaseQuickAdapter<ApplyRecordEntity.ApplyLog, BaseViewHolder>(R.layout.item_apply) {

    override fun convert(helper: BaseViewHolder?, item: ApplyRecordEntity.ApplyLog?) {
        var tvTime = helper?.getView<TextView>(R.id.tv_time)!!
        var tvContent = helper?.getView<TextView>(R.id.tv_content)!!
        tvTime.text = item?.create_time
        // Status 0, 1, 2 and -1 each map to a label; any other value, or a null item, leaves
        // tvContent's text as it was.
        when(item?.status){
            0 -> tvContent.text = "创建申请"
            1 -> tvContent.text = "申请通过"
            2 -> tvContent.text = "提交申请"
            -1 -> tvContent.text = "申请被驳回"
        }
    }

}
