/*
 * Binds one balance-history record: the formatted amount, the time and the formatted balance after
 * "余额", then a title and a remittance label. The when block first sets the title, the visibility
 * and the label from record_type and remitted_type. The lines after it then overwrite the title
 * and the label with the record's own text fields and hide the label when that text is empty.
 */
package com.norrorel.modulemain.mine.adapter

import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.en.libcommon.utils.NumberUtil
import com.norrorel.modulemain.R
import com.norrorel.modulemain.mine.entity.RemainingEntity

/**
 *
 * 余额明细
 */

class RemainingAdapter :
        BaseQuickAdapter<RemainingEntity, BaseViewHolder>(R.layout.item_remaining) {

    override fun convert(helper: BaseViewHolder?, item: RemainingEntity?) {
        val tv_type=helper!!.getView<TextView>(R.id.tv_type)
        val tv_title=helper.getView<TextView>(R.id.tv_title)
        val tv_run_type=helper.getView<TextView>(R.id.tv_run_type)
        val tv_price=helper.getView<TextView>(R.id.tv_price)
        val tv_time=helper.getView<TextView>(R.id.tv_time)
        val tv_yue=helper.getView<TextView>(R.id.tv_yue)

        tv_price.text=NumberUtil.forMatDouble(item?.amount)
        tv_time.text=item?.create_time
        tv_yue?.text= "余额 " + NumberUtil.forMatDouble(item?.balance)


        val runType = item?.remitted_type
        val type = item?.record_type

        // Record type 1 hides both labels. Types 2, 3, 4, 18 and any other value show both, with
        // the label taken from typeToText; record_type 3 with remitted_type 43 gives "消费" and
        // "点餐".
        when (type) {
            TIXIAN_TYPE -> {
                tv_title.text = "提现"
                tv_run_type.visibility=View.GONE
                tv_type.visibility=View.GONE

            }
            INPUT_TYPE -> {
                /*收入*/
                tv_title.text = "账单"
                tv_run_type.visibility=View.VISIBLE
                tv_type.visibility=View.VISIBLE
                tv_type?.text= typeToText(runType)
            }
            3-> {
                tv_title.text = "消费"
                tv_run_type.visibility=View.VISIBLE
                tv_type.visibility=View.VISIBLE
                tv_type?.text= typeToText(runType)
            }
            4-> {
                tv_title.text = "退款"
                tv_run_type.visibility=View.VISIBLE
                tv_type.visibility=View.VISIBLE
                tv_type?.text= typeToText(runType)
            }
            18-> {
                tv_title.text = "自转账"
                tv_run_type.visibility=View.VISIBLE
                tv_type.visibility=View.VISIBLE
                tv_type?.text= typeToText(runType)
            }
            else -> {
                tv_title.text = "未知"
                tv_run_type.visibility=View.VISIBLE
                tv_type.visibility=View.VISIBLE
                tv_type?.text= typeToText(runType)
            }
        }

        // These lines run after the when block, so the shown title and label always come from
        // record_type_text and remitted_type_text. Only the visibility set above is kept, unless
        // the label text is null or empty.
        tv_title.text=item?.record_type_text
        tv_type.text=item?.remitted_type_text
        if(item?.remitted_type_text.isNullOrEmpty()){
            tv_type.visibility=View.GONE
        }
    }

    /**
     * Turns a remittance code into a label; null and any unlisted code give "未知".
     */
    private fun typeToText(remitted_type: Int?): String {
        return when (remitted_type) {
            1 -> "外卖"
            2 -> "商城"
            3 -> "团购"
            4 -> "到店付"
            42-> "买单"
            43-> "点餐"
            else -> "未知"
        }
    }

    /**
     * Record-type codes that convert compares with record_type.
     */
    companion object {
        const val TIXIAN_TYPE = 1 //提现类型

        const val INPUT_TYPE = 2 //收入类型

    }
}
