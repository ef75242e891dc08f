package com.veltarix.lib_comm_pay.bean

/**
 * Flags are Int 1/0, not Boolean; mobile and agree_id are filled only for bank_type 0 (quick-pay)
 * cards.
 */
data class BankCardListBean(

    var id:String?=null,//	共同
    var custom_uid:Int = 0,	//客户uid	共同
    var card_holder:String?=null,//	持卡人姓名	共同
    var bank_account:String?=null,//	银行账号	共同

    var mobile:String?=null, //手机号	仅快捷支付
    var id_card:String?=null,	//	共同
    var agree_id:String?=null,	//协议号	仅快捷支付
    var bankcode:String?=null,	//银行编码	共同

    var bankname:String?=null,	//银行名称	共同
    var bank_type:Int = 0,  //0:快捷支付1:代付5:提现
    var is_default:Int = 0,	//是否为默认卡1:是0:否	共同
    var deleted:Int = 0,	//是否删除1:是0:否	共同

    var url: String? = null,
    var isCheck: Boolean = false
)
