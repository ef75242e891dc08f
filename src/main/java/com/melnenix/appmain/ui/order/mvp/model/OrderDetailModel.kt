/*
 * Provides a single mall-order detail fetch, calling the same business_shop_order_details endpoint
 * as MallOrderModel.mallOrderDetailModel and returning its Observable unchanged.
 */
package com.melnenix.appmain.ui.order.mvp.model

import com.melnenix.appmain.ui.common.OrderService
import com.melnenix.appmain.ui.order.bean.MallOrderDetailBean
import com.melnenix.appmain.ui.order.mvp.contract.OrderDetailContract
import com.xx.baseutilslibrary.entity.BaseResponseEntity

import io.reactivex.Observable

class OrderDetailModel : OrderDetailContract.OrderDetailModel {
    override fun mallOrderDetailM(order_id: String): Observable<BaseResponseEntity<MallOrderDetailBean>> {
        return OrderService.api().business_shop_order_details(order_id)
    }
}
