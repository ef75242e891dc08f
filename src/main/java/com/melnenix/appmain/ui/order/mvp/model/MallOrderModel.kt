/*
 * Groups the shop-order and booking-order calls for the mall order screens, each a one-line
 * pass-through to OrderService.api() that returns the Observable as built. Shop orders and booking
 * orders use parallel endpoint pairs for list, destroy and details. Both list calls yield
 * ArrayList<MallOrderBean> and both detail calls yield MallOrderDetailBean, so the same bean types
 * serve both kinds of order. Appeals, refunds and edits return BaseResponseEntity<Any>, carrying
 * no payload type.
 */
package com.melnenix.appmain.ui.order.mvp.model

import com.melnenix.appmain.ui.common.OrderService
import com.melnenix.appmain.ui.order.bean.MallOrderBean
import com.melnenix.appmain.ui.order.bean.MallOrderDetailBean
import com.melnenix.appmain.ui.order.mvp.contract.MallOrderContract
import com.xx.baseutilslibrary.entity.BaseResponseEntity

import io.reactivex.Observable

import java.util.ArrayList
import java.util.HashMap

class MallOrderModel : MallOrderContract.MallOrderModel {
    /**
     * Sends the appeal to business_group_order_appeal, whereas mallOrderAppealModel sends the same
     * two arguments to business_order_appeal.
     */
    override fun groupappealModel(order_id: String, appeal: String): Observable<BaseResponseEntity<Any>> {
        return OrderService.api().business_group_order_appeal(order_id, appeal)
    }

    /**
     * Shares business_order_refund with the hotel and takeout refund models; the map goes through
     * unchanged.
     */
    override fun mallOrderRefundModel(map: HashMap<String, String>): Observable<BaseResponseEntity<Any>> {
        return OrderService.api().business_order_refund(map)
    }

    override fun spellOrderListModel(status: String, page: String): Observable<BaseResponseEntity<ArrayList<MallOrderBean>>> {
        return OrderService.api().business_booking_order_list(status, page)
    }

    override fun spellOrderDelModel(order_shop_id: String): Observable<BaseResponseEntity<Any>> {
        return OrderService.api().business_booking_order_destroy(order_shop_id)
    }

    override fun spellOrderOrderDetailModel(order_id: String): Observable<BaseResponseEntity<MallOrderDetailBean>> {
        return OrderService.api().business_booking_order_details(order_id)
    }

    override fun mallOrderModel(status: String, page: String): Observable<BaseResponseEntity<ArrayList<MallOrderBean>>> {
        return OrderService.api().business_shop_order_list(status, page)
    }

    override fun mallOrderDelModel(order_shop_id: String): Observable<BaseResponseEntity<Any>> {
        return OrderService.api().business_shop_order_destroy(order_shop_id)
    }

    override fun mallOrderDetailModel(order_id: String): Observable<BaseResponseEntity<MallOrderDetailBean>> {
        return OrderService.api().business_shop_order_details(order_id)
    }

    /**
     * All four values travel as strings, including price, so any number formatting has to be done
     * before this call.
     */
    override fun mallOrderUpdateModel(order_id: String, name: String, mobile: String, price: String): Observable<BaseResponseEntity<Any>> {
        return OrderService.api().business_shop_order_modifier(order_id, name, mobile, price)
    }

    override fun mallOrderAppealModel(order_id: String, appeal: String): Observable<BaseResponseEntity<Any>> {
        return OrderService.api().business_order_appeal(order_id, appeal)
    }
}
