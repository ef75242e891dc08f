/*
 * Supplies two KTV order queries, both sent to overloads of business_ktv_order_list on
 * OrderService.api().
 */
package com.melnenix.appmain.ui.order.mvp.model

import com.melnenix.appmain.ui.common.OrderService
import com.melnenix.appmain.ui.order.bean.KTVListBean
import com.melnenix.appmain.ui.order.mvp.contract.KTVOrderContract
import com.xx.baseutilslibrary.entity.BaseResponseEntity

import io.reactivex.Observable

import java.util.ArrayList

class KTVOrderModel : KTVOrderContract.KTVOrderModel {
    /**
     * Uses the three-argument overload with shop_id added, and its result is typed as a String
     * rather than a list of KTVListBean.
     */
    override fun ktvOrderDetail(status: String, page: String, shop_id: String): Observable<BaseResponseEntity<String>> {
        return OrderService.api().business_ktv_order_list(status, page, shop_id)
    }

    override fun ktvOrderModel(status: String, page: String): Observable<BaseResponseEntity<ArrayList<KTVListBean>>> {
        return OrderService.api().business_ktv_order_list(status, page)
    }

}
