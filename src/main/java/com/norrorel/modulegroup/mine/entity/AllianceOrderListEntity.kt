/*
 * Holds one page of alliance orders together with the per-status counts for the tab titles.
 * DataBean is one order. Its OrderGoodsBean rows carry spec k/v pairs whose SpecBean type is
 * declared alongside it inside DataBean. AllianceOrderDetailsEntity reuses OrderGoodsBean.
 */
package com.norrorel.modulegroup.mine.entity

/** Server data of the alliance screens (field names as in the JSON). */
class AllianceOrderListEntity {
    /**
     * Counts per status: total, waiting for shipment, waiting for pickup, finished and refund.
     */
    var summary: SummaryBean = SummaryBean()
    var data: ArrayList<DataBean> = arrayListOf()

    class SummaryBean {
        var total: Int = 0
        var wait_shipment: Int = 0
        var wait_pick: Int = 0
        var finish: Int = 0
        var refund: Int = 0
    }

    class DataBean {
        var id: Int = 0
        /**
         * Refund fields come with the order row itself; there is no separate after-sale bean.
         */
        var refund_id: Int = 0
        var order_bn: String? = null
        /** Set by the list to the tab's order type (11 = after-sale). */
        var order_type: Int = 0
        var order_status: Int = 0
        var order_status_text: String? = null
        var refund_status: Int = 0
        var refund_type: Int = 0
        var delivery_type: Int = 0
        var create_time: String? = null
        var pay_fee: String? = null
        var delivery_fee: String? = null
        var avatar: String? = null
        var user_nickname: String? = null
        /**
         * Every goods row of the order, each with its own quantity, price and spec.
         */
        var order_goods: ArrayList<OrderGoodsBean> = arrayListOf()

        class OrderGoodsBean {
            var goods_title: String? = null
            var cover_img: String? = null
            var goods_num: Int = 0
            var sale_price: String? = null
            var spec: ArrayList<SpecBean> = arrayListOf()
        }

        /**
         * Declared in DataBean, not in OrderGoodsBean, and used by OrderGoodsBean.spec.
         */
        class SpecBean {
            var k: String? = null
            var v: String? = null
        }
    }
}
