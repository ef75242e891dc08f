/*
 * Fetches takeout order details and submits driver receiving, both by passing the caller's map
 * unchanged to OrderService.api() and returning its Observable.
 */
package com.melnenix.appmain.ui.order.mvp.model

import com.melnenix.appmain.ui.common.OrderService
import com.melnenix.appmain.ui.order.bean.TakeOutDetailBean
import com.melnenix.appmain.ui.order.mvp.contract.TakeOutDetailContract
import com.xx.baseutilslibrary.entity.BaseResponseEntity

import io.reactivex.Observable

import java.util.HashMap

class TakeOutDetailModel : TakeOutDetailContract.TakeOutDetailModel {
    override fun takOutDetailModel(map:HashMap<String,String>): Observable<BaseResponseEntity<TakeOutDetailBean>> {
        return OrderService.api().business_takeout_order_details(map)
    }

    /**
     * Calls the same business_driver_receiving endpoint as
     * TakeoutOrderModel.takeoutDriverReceivingModel, with the same map type.
     */
    override fun takeoutDriverReceivingModel(map: HashMap<String, String>): Observable<BaseResponseEntity<Any>> {
        return OrderService.api().business_driver_receiving(map)
    }

}
