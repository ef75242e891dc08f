/*
 * Fills a balance-record row with the record type, the remittance type, the amount and the record
 * number after a fixed label.
 */
package com.norrorel.modulemain.mine.adapter

import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.modulemain.R
import com.norrorel.modulemain.mine.entity.CheckingDetailsEntity

/**
 *
 * 余额
 */

class CheckingDetailsAdapter :
        BaseQuickAdapter<CheckingDetailsEntity.RecordList, BaseViewHolder>(R.layout.item_checking_details) {

    override fun convert(helper: BaseViewHolder?, item: CheckingDetailsEntity.RecordList?) {
        if (helper != null) {
            val tv_title=helper.getView<TextView>(R.id.tv_title)
            val tv_type=helper.getView<TextView>(R.id.tv_type)
            val tv_acconut=helper.getView<TextView>(R.id.tv_acconut)
            val tv_nub=helper.getView<TextView>(R.id.tv_nub)

            tv_title.text=item?.record_type_text

            tv_type.text=item?.remitted_type_text
            // Both branches are needed because recycled rows keep their last visibility, so a row
            // with remittance text must be shown again after an empty one hid it.
            if(item?.remitted_type_text.isNullOrEmpty()){
                tv_type.visibility=View.GONE
            }else{
                tv_type.visibility=View.VISIBLE
            }
            tv_acconut.text=item?.amount
            // With a null item the string template gives the label followed by "null".
            tv_nub.text="小哥支付交易号"+item?.record_no
        }
    }

}
