/*
 * Fills a manager-earnings bill row, using one chain of holder setText calls. It shows the
 * prefixed order number, a status label looked up from the numeric order status, the paid amount,
 * the total profit and the creation time.
 */
package com.norrorel.modulegroup.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.mine.entity.BillCenterRightEntity

class BillManagerMoneyAdapter : BaseQuickAdapter<BillCenterRightEntity.DataBean, BaseViewHolder>(R.layout.item_bill_manager_money) {

    override fun convert(helper: BaseViewHolder?, item: BillCenterRightEntity.DataBean?) {
        helper?.apply {
            if (item != null) {
                // Status text indexed by order_status; -1 means cancelled
                var status = arrayOf("", "未支付", "待发货", "待收货", "", "已完成", "已关闭")
                setText(R.id.txt_number,"NO."+item.order_bn)
                        .setText(R.id.txt_state,if (item.order_status==-1) "已取消" else status[item.order_status])
                        .setText(R.id.txt_manager_money,item.pay_fee)
                        .setText(R.id.txt_all_money,item.total_profit)
                        .setText(R.id.txt_time,item.create_time)

            }
        }

    }
}
