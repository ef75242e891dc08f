/*
 * Mutable record holder whose fields, including two lists, stay null until assigned; InfoBean
 * describes the elements of datas.
 */
package com.melnenix.appmain.ui.my.bean

import java.util.ArrayList

/**
 * 成交订单数据
 */
class MyAnalysisCfBean {

    var record_id: String? = null
    var shop_id: String? = null
    var shop_amount: String? = null
    var pay_amount: String? = null
    var order_sn: String? = null
    var module: String? = null
    var type: String? = null
    var created_at: String? = null
    var updated_at: String? = null
    var times: ArrayList<String>? = null
    var datas: ArrayList<InfoBean>? = null

    class InfoBean {

        var time_id: String? = null
        /**
         * Unlike the other fields, type defaults to 0 rather than null.
         */
        var type: Int = 0
        var amount: String? = null
        var title: String? = null
    }
}
