/*
 * Implements the order detail model with two requests, one per entity type. Each builds
 * ApiServicer through HttpManager, passes the order id unchanged, and composes RxHelper.io_main()
 * onto the observable it returns.
 */
package com.norrorel.modulegroup.order.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.modulegroup.ApiServicer
import com.norrorel.modulegroup.order.entity.OrderDetailsEntity
import com.norrorel.modulegroup.order.entity.OrderOtherDetailsEntity
import com.norrorel.modulegroup.order.mvp.contact.OrderDetailsContract
import io.reactivex.Observable

/**
 * <p>描述：订单详情
 */
class OrderDetailsModel : OrderDetailsContract.Model {
    override fun getOrderDetails(order_id: String): Observable<BaseResponseEntity<OrderDetailsEntity>> {
        // Fetches the standard detail entity for the given id.
        return HttpManager.instance.createApi(ApiServicer::class.java).getOrderDetails(order_id)
            .compose(RxHelper.io_main())
    }
    /**
     * 其他
     */
    override fun getOrderOtherDetails(order_id: String): Observable<BaseResponseEntity<OrderOtherDetailsEntity>> {
        // Same pattern as getOrderDetails, but it calls the getOrderOtherDetails endpoint and
        // yields OrderOtherDetailsEntity.
        return HttpManager.instance.createApi(ApiServicer::class.java).getOrderOtherDetails(order_id)
            .compose(RxHelper.io_main())
    }
}
