/*
 * Fetches one page of a coupon's details. It builds the ApiServicer from HttpManager, calls
 * getDiscountDetails with the coupon id and paging values, and composes RxHelper.io_main() onto
 * the result. The Observable goes back unsubscribed, so the presenter starts the request.
 */
package com.norrorel.moduleshop.mine.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.moduleshop.ApiServicer
import com.norrorel.moduleshop.mine.entity.DiscountDetailsEntity
import com.norrorel.moduleshop.mine.mvp.contract.DiscountDetailsContract
import io.reactivex.Observable

class DiscountDetailsModel : DiscountDetailsContract.Model{
    override fun getDiscountDetails(
        coupon_id: String,
        page_no: Int,
        page_size: Int
    ): Observable<BaseResponseEntity<DiscountDetailsEntity>> {
        return HttpManager.instance.createApi(ApiServicer::class.java)
            .getDiscountDetails(coupon_id,page_no,page_size)
            .compose(RxHelper.io_main())
    }
}
