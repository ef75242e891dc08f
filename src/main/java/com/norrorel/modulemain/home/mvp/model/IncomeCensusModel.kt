/*
 * Loads income census data for IncomeCensusContract through one stateless request.
 */
package com.norrorel.modulemain.home.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.modulemain.ApiServicer
import com.norrorel.modulemain.home.entity.IncomeCensusEntity
import com.norrorel.modulemain.home.mvp.contract.IncomeCensusContract

import io.reactivex.Observable

class IncomeCensusModel : IncomeCensusContract.Model {
    /**
     * Maps the contract's loadData onto ApiServicer.getIncomeCensusData and returns that
     * Observable after composing RxHelper.io_main(). Nothing is cached, so each call builds a new
     * Observable.
     */
    override fun loadData(): Observable<BaseResponseEntity<IncomeCensusEntity>> {
        return HttpManager.instance.createApi(ApiServicer::class.java)
            .getIncomeCensusData()
            .compose(RxHelper.io_main())
    }

}
