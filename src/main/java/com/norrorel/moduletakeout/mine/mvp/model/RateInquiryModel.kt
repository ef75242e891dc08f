/*
 * Reads the rate settings for RateInquiryContract.Model by calling ApiServicer.getRateSetting()
 * through HttpManager and composing the result with RxHelper.io_main(). The model offers no write
 * method.
 */
package com.norrorel.moduletakeout.mine.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.moduletakeout.ApiServicer
import com.norrorel.moduletakeout.mine.entity.RateInquiryEntity
import com.norrorel.moduletakeout.mine.mvp.contract.RateInquiryContract

import io.reactivex.Observable

class RateInquiryModel:RateInquiryContract.Model {
    override fun getRateSetting(): Observable<BaseResponseEntity<RateInquiryEntity>> {
        return HttpManager.instance.createApi(ApiServicer::class.java).getRateSetting()
            .compose(RxHelper.io_main())
    }
}
