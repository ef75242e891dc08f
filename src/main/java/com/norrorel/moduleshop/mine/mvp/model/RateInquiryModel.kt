/*
 * Fetches the rate setting through ApiServicer and composes RxHelper.io_main() onto the Observable
 * it returns.
 */
package com.norrorel.moduleshop.mine.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.moduleshop.ApiServicer
import com.norrorel.moduleshop.mine.entity.RateInquiryEntity
import com.norrorel.moduleshop.mine.mvp.contract.RateInquiryContract
import io.reactivex.Observable

class RateInquiryModel : RateInquiryContract.Model {
    override fun getRateSetting(): Observable<BaseResponseEntity<RateInquiryEntity>> {
        // The contract method takes no arguments, so the 1 passed to getRateSetting is fixed here
        // and every caller sends the same request.
        return HttpManager.instance.createApi(ApiServicer::class.java)
            .getRateSetting(1)
            .compose(RxHelper.io_main())
    }
}
