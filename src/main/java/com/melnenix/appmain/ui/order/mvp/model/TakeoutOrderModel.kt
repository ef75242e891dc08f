/*
 * Gathers the takeout order list actions: paging through orders, refunding, shop and driver
 * receiving, and driver comments. Every method is a direct pass-through to OrderService.api() that
 * returns the Observable without subscribing to it.
 */
package com.melnenix.appmain.ui.order.mvp.model

import com.melnenix.appmain.ui.common.OrderService
import com.melnenix.appmain.ui.order.bean.TakeOutOrderBean
import com.melnenix.appmain.ui.order.mvp.contract.TakeoutOrderContract
import com.xx.baseutilslibrary.entity.BaseResponseEntity

import io.reactivex.Observable

import java.util.ArrayList
import java.util.HashMap

class TakeoutOrderModel : TakeoutOrderContract.TakeoutOrderModel {
    override fun takeoutOrderReFundModel(map: HashMap<String, String>): Observable<BaseResponseEntity<Any>> {
        return OrderService.api().business_order_refund(map)
    }

    override fun takeoutBussinsReceivingModel(map: HashMap<String, String>): Observable<BaseResponseEntity<Any>> {
        return OrderService.api().business_shop_receiving(map)
    }

    override fun takeoutDriverReceivingModel(map: HashMap<String, String>): Observable<BaseResponseEntity<Any>> {
        return OrderService.api().business_driver_receiving(map)
    }

    /**
     * status and page are strings and are passed on unparsed, so no paging arithmetic or
     * validation is done here.
     */
    override fun takeoutOrderListModel(status: String, page: String): Observable<BaseResponseEntity<ArrayList<TakeOutOrderBean>>> {
        return OrderService.api().business_takeout_order_list(status, page)
    }

    /**
     * The five strings go through by position; driver_score is a string, so no range check on the
     * score is done here.
     */
    override fun takeoutOrderCommentsModel(order_id: String, shop_id: String, comment_content: String, comment_photo: String, driver_score: String): Observable<BaseResponseEntity<Any>> {
        return OrderService.api().business_driver_comment(order_id, shop_id, comment_content, comment_photo, driver_score)
    }

}
