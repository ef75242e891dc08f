/*
 * Holds one advert order's details: the advert itself, the dishes it shows, its booked days and
 * two logs. advert_log and refund_log share LogBean, a time with an optional reject reason.
 * GroupAdvertInfoApplyEntity reuses AdvertBean.
 */
package com.norrorel.modulegroup.shop.advert.entity

/** An advert order's details (field names as in the JSON). */
class GroupAdvertOrderDetailsEntity {
    var advert: AdvertBean = AdvertBean()
    var goods: ArrayList<GoodsBean> = arrayListOf()
    var time: ArrayList<TimeBean> = arrayListOf()
    var advert_log: ArrayList<LogBean> = arrayListOf()
    var refund_log: ArrayList<LogBean> = arrayListOf()

    class AdvertBean {
        var id: String = ""
        // Module and the status codes are strings defaulting to "0", not integers.
        var module: String = "0"
        var status: String = "0"
        var refund_status: String = "0"
        var image: String = ""
        var create_time: String? = null
        var day_count: String? = null
        var pay_name: String? = null
        var pay_fee: String? = null
    }

    class GoodsBean {
        var id: String = ""
        var cover_image: String? = null
        var goods_title: String? = null
        var sale_price: String? = null
    }

    class TimeBean {
        /**
         * One booked day of the advert, as a string.
         */
        var advert_day: String? = null
    }

    /**
     * Shared by the advert and refund logs; reject_reason stays null when the JSON leaves it out.
     */
    class LogBean {
        var create_time: String? = null
        var reject_reason: String? = null
    }
}
