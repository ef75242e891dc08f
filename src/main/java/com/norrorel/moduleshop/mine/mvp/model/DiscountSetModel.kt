/*
 * Wraps four coupon-setting requests of ApiServicer: reading the current settings, changing one
 * coupon's status and type, adding a batch, and deleting one coupon. Each method builds the API
 * from HttpManager, forwards its arguments unchanged and composes RxHelper.io_main(). It returns
 * an Observable that the presenter must subscribe to.
 */
package com.norrorel.moduleshop.mine.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.moduleshop.ApiServicer
import com.norrorel.moduleshop.mine.entity.DiscountRoomEntity
import com.norrorel.moduleshop.mine.mvp.contract.DiscountSetContract
import io.reactivex.Observable

class DiscountSetModel : DiscountSetContract.Model {
    override fun getDiscountSet(): Observable<BaseResponseEntity<DiscountRoomEntity>> {
        return HttpManager.instance.createApi(ApiServicer::class.java)
            .getDiscountSet()
            .compose(RxHelper.io_main())
    }

    override fun setDiscountSet(coupon_id: String, coupon_status: Int,coupon_type: Int): Observable<BaseResponseEntity<Any>> {
        return HttpManager.instance.createApi(ApiServicer::class.java)
            .setDiscountSet(coupon_id,coupon_status,coupon_type)
            .compose(RxHelper.io_main())
    }

    /**
     * coupon_list is already a JSON string. DiscountSetPresenter.addDiscountSet serialises its
     * list with GsonUtils before calling this, so the model does no encoding of its own.
     */
    override fun addDiscountSet(
        coupon_type: Int,
        coupon_list: String
    ): Observable<BaseResponseEntity<Any>> {
        return HttpManager.instance.createApi(ApiServicer::class.java)
            .addDiscountSet(coupon_type,coupon_list)
            .compose(RxHelper.io_main())
    }

    override fun deleteDiscount(coupon_id: String): Observable<BaseResponseEntity<Any>> {
        return HttpManager.instance.createApi(ApiServicer::class.java)
            .deleteDiscount(coupon_id)
            .compose(RxHelper.io_main())
    }

}
