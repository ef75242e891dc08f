/*
 * Forwards logistics order calls to ApiService.api() rather than OrderService and returns each
 * Observable unchanged. One call fetches the list of LogisticaOrderListBean entries, and two
 * submit changes to an order's logistics.
 */
package com.melnenix.appmain.ui.order.mvp.model

import com.melnenix.appmain.ui.common.ApiService
import com.melnenix.appmain.ui.order.bean.LogisticaOrderListBean
import com.melnenix.appmain.ui.order.mvp.contract.LogisticsOrderContract
import com.xx.baseutilslibrary.entity.BaseResponseEntity

import io.reactivex.Observable

import java.util.ArrayList
import java.util.HashMap

class LogisticsOrderModel : LogisticsOrderContract.LogisticsOrderModel {
    override fun logisticaSpellModel(map: HashMap<String, String>): Observable<BaseResponseEntity<Any>> {
        return ApiService.api().business_booking_order_logistics_modifier(map)
    }

    override fun logisticaOrderList(): Observable<BaseResponseEntity<ArrayList<LogisticaOrderListBean>>> {
        return ApiService.api().logistics_list()
    }

    /**
     * Sends the four strings by position in the order order_id, logistics_id, logistics_no, type,
     * so the compiler would not catch two of them being swapped.
     */
    override fun logisticsOrderM(order_id: String, logistics_id: String, logistics_no: String, type: String): Observable<BaseResponseEntity<Any>> {
        return ApiService.api().business_order_logistics_modifier(order_id, logistics_id, logistics_no, type)
    }
}
