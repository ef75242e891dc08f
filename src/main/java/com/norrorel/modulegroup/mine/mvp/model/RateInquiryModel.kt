/*
 * Fetches rate settings through ApiServicer.getRateSetting and composes the Observable with
 * RxHelper.io_main().
 */
package com.norrorel.modulegroup.mine.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.modulegroup.ApiServicer
import com.norrorel.modulegroup.mine.entity.RateInquiryEntity
import com.norrorel.modulegroup.mine.mvp.contract.RateInquiryContract
import io.reactivex.Observable

class RateInquiryModel:RateInquiryContract.Model {
    override fun getRateSetting(): Observable<BaseResponseEntity<RateInquiryEntity>> {
       // The argument is the fixed value 2, which callers cannot change, so editing it here
       // changes the request for every user of this model.
       return HttpManager.instance.createApi(ApiServicer::class.java)
            .getRateSetting(2)
            .compose(RxHelper.io_main())
    }


}
