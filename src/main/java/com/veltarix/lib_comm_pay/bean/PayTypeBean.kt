/*
 * Holds one payment option for a list; union-pay rows report item type 1 so a multi-type adapter
 * can give them their own layout.
 */
package com.veltarix.lib_comm_pay.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

data class PayTypeBean(
    var bank_account: String?,
    var bank_id: String?,
    var bankname: String?,
    var bean: String?,
    var title: String?,
    var type: String?,
    var value: String?,

    var isCheck: Boolean,

    var platform_coupon: PlatformCoupon?
) : MultiItemEntity {

    override fun getItemType(): Int {
        return if ("unionpay" == value) {
            //银联支付，类型为1
            1
        } else {
            // Any other value, null included, gives type 2.
            2
        }
    }
}
