/*
 * Submits mall order edits by passing the caller's map unchanged to mall_update_order on
 * OrderService.api(), returning an Observable with no payload type.
 */
package com.melnenix.appmain.ui.order.mvp.model

import com.melnenix.appmain.ui.common.OrderService
import com.melnenix.appmain.ui.order.mvp.contract.MallUpdateOrderInfoContract
import com.xx.baseutilslibrary.entity.BaseResponseEntity

import io.reactivex.Observable

import java.util.HashMap

class UpdataOrderInfoModel : MallUpdateOrderInfoContract.UpdataOrderInfoModel {
    override fun updateOrderInfoM(map: HashMap<String, String>): Observable<BaseResponseEntity<Any>> {
        return OrderService.api().mall_update_order(map)
    }
}
