/*
 * Binds each withdrawal record to one list row, showing its status text, amount, creation time and
 * serial number. Tapping the row's tv_look view passes that record's withdrawal_id to the action
 * given by the caller.
 */
package com.norrorel.modulemain.mine.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.modulemain.R
import com.norrorel.modulemain.mine.entity.WithdrawalListEntity

/**
 * action runs once per tap on tv_look, with the withdrawal_id of the item bound to that row.
 */
class WithdrawalAdapter(val action:(withdrawal:String)->Unit) : BaseQuickAdapter<WithdrawalListEntity, BaseViewHolder>(R.layout.item_withdrawal) {
    override fun convert(helper: BaseViewHolder?, item: WithdrawalListEntity?) {
        helper?.run {
            val tv_look=getView<TextView>(R.id.tv_look)
            val tv_status=getView<TextView>(R.id.tv_status)
            val tv_acconut=getView<TextView>(R.id.tv_acconut)
            val tv_time=getView<TextView>(R.id.tv_time)
            val tv_nub=getView<TextView>(R.id.tv_nub)
            // A status other than 1, 2 or 3 matches no branch, so tv_status.text is not set for
            // that row.
            when(item?.status){
                1->{
                    tv_status.text ="审核中"
                }
                2->{
                    tv_status.text ="提现成功"
                }
                3->{
                    tv_status.text ="提现失败"
                }
            }
            tv_acconut.text ="${item?.amount}元"
            tv_time.text =item?.create_time
            tv_nub.text ="示例支付交易号："+item?.serial_id
            // The listener is set again on every bind, so a tap reports the item bound to the row
            // most recently; item!! needs a non-null item at tap time.
            tv_look.setOnClickListener {
                action(item!!.withdrawal_id)
            }
        }
    }
}
