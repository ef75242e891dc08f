/*
 * Implements BusinessHoursContract.Model by passing the read and the write straight to ApiServicer
 * through HttpManager. Each result is composed with RxHelper.io_main(). The model holds no state
 * and returns Observables for the caller to subscribe to.
 */
package com.norrorel.moduletakeout.mine.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.moduletakeout.ApiServicer
import com.norrorel.moduletakeout.mine.entity.BusinessHoursEntity
import com.norrorel.moduletakeout.mine.mvp.contract.BusinessHoursContract

import io.reactivex.Observable

import java.util.HashMap

class BusinessHoursModel :BusinessHoursContract.Model {
    override fun getBusinessTime(): Observable<BaseResponseEntity<BusinessHoursEntity>> {
        return HttpManager.instance.createApi(ApiServicer::class.java).getBusinessTime()
            .compose(RxHelper.io_main())
    }

    /**
     * The map is passed along as given and this method checks none of its keys or values, so the
     * caller decides which fields the request carries.
     */
    override fun setBusinessTime(map: HashMap<String, Any>): Observable<BaseResponseEntity<Any>> {
        return HttpManager.instance.createApi(ApiServicer::class.java).setBusinessTime(map)
            .compose(RxHelper.io_main())
    }
}
