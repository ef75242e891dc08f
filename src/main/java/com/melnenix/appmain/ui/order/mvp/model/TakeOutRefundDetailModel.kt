/*
 * Fetches the details of a takeout refund by forwarding the caller's map, keys untouched, to
 * business_order_refund_details on OrderService.api(). It returns the Observable typed with
 * TakeOutRefunDetailBean.
 */
package com.melnenix.appmain.ui.order.mvp.model

import com.melnenix.appmain.ui.common.OrderService
import com.melnenix.appmain.ui.order.bean.TakeOutRefunDetailBean
import com.melnenix.appmain.ui.order.mvp.contract.TakeOutRefundDetailContract
import com.xx.baseutilslibrary.entity.BaseResponseEntity

import io.reactivex.Observable

import java.util.HashMap

class TakeOutRefundDetailModel : TakeOutRefundDetailContract.TakeOutRefundDetailModel {
    override fun refundDetailModel(map: HashMap<String, String>): Observable<BaseResponseEntity<TakeOutRefunDetailBean>> {
        return OrderService.api().business_order_refund_details(map)
    }

}
