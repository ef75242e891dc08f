/*
 * Holds one refund record as nullable strings and turns the stored refund channel code into a
 * fixed display label through getrefund_type.
 */
package com.melnenix.appmain.ui.order.bean

class TakeOutRefunDetailBean() {
   var refund_id:String? = null
   var refund_sn:String? = null
   var refund_amount:String? = null
    var refund_type:String? = null
   var created_at:String? = null
   var updated_at:String? = null

    // Display name of the refund channel; unknown types fall back to balance
    fun getrefund_type():String?{
       // equals is called on the literal, so a null refund_type matches nothing and reaches the
       // last return; matching is exact, so a code in different case also falls through.
       if ("balance".equals(refund_type)){
            return "余额"
        }else if ("coin".equals(refund_type)){
            return "小哥豆"
        }else if ("wallet".equals(refund_type)){
            return "钱包"
        }else if ("unionpay".equals(refund_type)){
            return "银联"
        }else if ("alipay".equals(refund_type)){
            return "支付宝"
        }else if ("wechat_app".equals(refund_type)){
            return "微信"
        }
        return "余额"
    }

    /**
     * Takes a non-null String, so this method can't set the field back to null.
     */
    fun setrefund_type(refund_type:String){
        this.refund_type =refund_type
    }

}
