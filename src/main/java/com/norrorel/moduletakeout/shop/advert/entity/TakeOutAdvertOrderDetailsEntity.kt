/*
 * Plain holder of a bought advert's detail: one AdvertBean, plus lists of goods, advert days and
 * two logs that share LogBean. Every list starts empty and the advert starts as a blank
 * AdvertBean, so a freshly made instance has no null member.
 */
package com.norrorel.moduletakeout.shop.advert.entity

/** A bought advert as Advert/advertDetail returns it: the advert, goods, days and logs. */
class TakeOutAdvertOrderDetailsEntity {
    var advert: AdvertBean = AdvertBean()
    var goods: List<GoodsBean> = ArrayList()
    var time: List<TimeBean> = ArrayList()
    var advert_log: List<LogBean> = ArrayList()
    /**
     * Uses the same LogBean as advert_log, so each entry carries a time and a reject reason.
     */
    var refund_log: List<LogBean> = ArrayList()

    class AdvertBean {
        var id: String = ""
        var module: String = "0"
        var status: String = "0"
        var refund_status: String = "0"
        var image: String = ""
        var create_time: String? = null
        var day_count: String? = null
        var pay_name: String? = null
        var pay_fee: String = ""
    }

    class GoodsBean {
        var cover_image: String = ""
        var goods_title: String? = null
        var sale_price: String? = null
    }

    class TimeBean {
        var advert_day: String? = null
    }

    class LogBean {
        var create_time: String? = null
        var reject_reason: String? = null
    }
}
