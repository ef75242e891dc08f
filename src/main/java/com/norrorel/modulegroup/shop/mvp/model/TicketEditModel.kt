/*
 * Creates, updates and deletes coupons, returning each request as an Observable of
 * BaseResponseEntity with RxHelper.io_main() applied. Unlike ComboEditModel it has no image
 * upload, yet its delete goes to the same deleteCoupon endpoint.
 */
package com.norrorel.modulegroup.shop.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.modulegroup.ApiServicer
import com.norrorel.modulegroup.shop.mvp.contract.TicketEditContract

import io.reactivex.Observable

import java.util.HashMap

class TicketEditModel : TicketEditContract.Model {
    /**
     * The map is handed to addCoupon untouched, so callers must fill in every field the endpoint
     * needs. Update does the same with updateCoupon.
     */
    override fun add(map: HashMap<String, Any>): Observable<BaseResponseEntity<Any>> {
        return HttpManager.instance.createApi(ApiServicer::class.java).addCoupon(map).compose(RxHelper.io_main())
    }

    override fun update(map: HashMap<String, Any>): Observable<BaseResponseEntity<Any>> {
        return HttpManager.instance.createApi(ApiServicer::class.java).updateCoupon(map).compose(RxHelper.io_main())
    }

    override fun delete(goods_id: String): Observable<BaseResponseEntity<Any>> {
        return HttpManager.instance.createApi(ApiServicer::class.java).deleteCoupon(goods_id).compose(RxHelper.io_main())
    }
}
