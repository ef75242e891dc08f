/*
 * Copies one bill order entry straight into its row. Status text, paid amount, name, order number,
 * creation time and payment method appear as received, with no formatting or labels added.
 */
package com.norrorel.modulegroup.mine.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.mine.entity.BillCenterLeftEntity

class BillGoodsAdapter : BaseQuickAdapter<BillCenterLeftEntity.DataBean, BaseViewHolder>(R.layout.item_bill_goods) {

    override fun convert(helper: BaseViewHolder?, item: BillCenterLeftEntity.DataBean?) {
        helper?.apply {
            if (item != null) {
                getView<TextView>(R.id.txt_state).text = item.order_status_text
                // The amount is assigned as raw text, so any currency sign or decimal places come
                // from the entry itself.
                getView<TextView>(R.id.txt_money).text = item.pay_fee
                getView<TextView>(R.id.txt_name).text = item.al_reg_name
                getView<TextView>(R.id.txt_number).text = item.order_bn
                getView<TextView>(R.id.txt_time).text = item.create_time
                getView<TextView>(R.id.txt_pay_type).text = item.pay_name

            }
        }

    }
}
