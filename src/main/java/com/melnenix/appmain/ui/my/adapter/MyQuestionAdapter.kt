/*
 * Lists question beans in item_add_view_contract rows, putting each question's name into
 * tv_contract_name.
 */
package com.melnenix.appmain.ui.my.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melnenix.appmain.R
import com.melnenix.appmain.ui.my.bean.QuestionListBean

/**
 *问题列表adapter
 */

class MyQuestionAdapter : BaseQuickAdapter<QuestionListBean, BaseViewHolder>(R.layout.item_add_view_contract) {
    override fun convert(helper: BaseViewHolder?, item: QuestionListBean?) {
        // The !! on item throws if the list holds a null entry.
        helper!!.setText(R.id.tv_contract_name, item!!.question_name)
    }
}
