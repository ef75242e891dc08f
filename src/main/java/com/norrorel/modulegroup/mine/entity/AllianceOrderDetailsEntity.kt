/*
 * Holds one alliance order's full details for the detail screen. The nested user, logistics and
 * refund beans sit inside the order. The goods rows reuse AllianceOrderListEntity's
 * OrderGoodsBean, so a goods row reads the same here as in the list.
 */
package com.norrorel.modulegroup.mine.entity

/** Server data of the alliance screens (field names as in the JSON). */
class AllianceOrderDetailsEntity {
    var id: Int = 0
    var order_bn: String? = null
    var order_status_text: String? = null
    var create_time: String? = null
    var pay_time: String? = null
    var pay_name: String? = null
    var pay_fee: String? = null
    var goods_fee: String? = null
    var delivery_fee: String? = null
    var user_nickname: String? = null
    /**
     * Starts as an empty bean rather than null, so its fields can be read directly when the JSON
     * leaves the object out.
     */
    var user_info: UserInfoBean = UserInfoBean()
    var receiver_name: String? = null
    var receiver_mobile: String? = null
    var receiver_addr: String? = null
    var logistics: LogisticsBean = LogisticsBean()
    /**
     * Only each refund record's create_time is mapped; other fields in the JSON are ignored.
     */
    var refund_records: ArrayList<RefundRecordBean> = arrayListOf()
    /**
     * Same row type as the order list, spec pairs included.
     */
    var order_goods: ArrayList<AllianceOrderListEntity.DataBean.OrderGoodsBean> = arrayListOf()

    class UserInfoBean {
        var avatar: String? = null
        var nick_name: String? = null
    }

    class LogisticsBean {
        var logistics_name: String? = null
        var logistics_num: String? = null
    }

    class RefundRecordBean {
        var create_time: String? = null
    }
}
