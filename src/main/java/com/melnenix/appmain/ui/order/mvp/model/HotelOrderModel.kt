/*
 * Wraps seven order calls for the hotel and group-order screens. Each method forwards its
 * arguments unchanged to OrderService.api() and returns the resulting Observable, with no
 * subscribing, scheduling or error handling added. List calls yield ArrayList<HotelOrderListBean>
 * and detail calls yield HotelOrderDetailBean. Delete, refund and code-verification calls yield
 * BaseResponseEntity<Any>. The class holds no state, so the calls can be made in any order.
 */
package com.melnenix.appmain.ui.order.mvp.model

import com.melnenix.appmain.ui.common.OrderService
import com.melnenix.appmain.ui.order.bean.HotelOrderDetailBean
import com.melnenix.appmain.ui.order.bean.HotelOrderListBean
import com.melnenix.appmain.ui.order.mvp.contract.HotelOrderContract
import com.xx.baseutilslibrary.entity.BaseResponseEntity

import io.reactivex.Observable

import java.util.ArrayList
import java.util.HashMap

class HotelOrderModel : HotelOrderContract.HotelOrderModel {
    override fun orderGroupOrderDelM(map: HashMap<String, String>): Observable<BaseResponseEntity<Any>> {
        return OrderService.api().business_group_order_del(map)
    }

    /**
     * Uses the same business_order_refund endpoint as the refund methods of MallOrderModel and
     * TakeoutOrderModel; the map's keys are neither added nor checked here.
     */
    override fun orderRefundBulikModel(map: HashMap<String, String>): Observable<BaseResponseEntity<Any>> {
        return OrderService.api().business_order_refund(map)
    }


    override fun orderVerifyCodeModel(map: HashMap<String, String>): Observable<BaseResponseEntity<Any>> {
        return OrderService.api().order_verify_code(map)
    }

    override fun bulkOrderListModel(map: HashMap<String,String>): Observable<BaseResponseEntity<ArrayList<HotelOrderListBean>>> {
        return OrderService.api().business_group_order_list(map)
    }

    override fun bulkOrderDetailModel(map: HashMap<String,String>): Observable<BaseResponseEntity<HotelOrderDetailBean>> {
        return OrderService.api().business_group_order_details(map)
    }

    override fun hotelOrderCommentsModel(order_id: String): Observable<BaseResponseEntity<HotelOrderDetailBean>> {
        return OrderService.api().business_hotel_order_details(order_id)
    }

    override fun hotelOrderListModel(status: String, page: String): Observable<BaseResponseEntity<ArrayList<HotelOrderListBean>>> {
        return OrderService.api().business_hotel_order_list(status, page)
    }

}
