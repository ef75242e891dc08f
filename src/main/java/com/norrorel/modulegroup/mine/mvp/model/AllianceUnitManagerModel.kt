/*
 * Reads and sets the alliance unit through two ApiServicer endpoints, composing RxHelper.io_main()
 * on each result.
 */
package com.norrorel.modulegroup.mine.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.modulegroup.ApiServicer
import com.norrorel.modulegroup.mine.entity.AllianceUnitEntity
import com.norrorel.modulegroup.mine.mvp.contract.AllianceUnitManagerContract

import io.reactivex.Observable

class AllianceUnitManagerModel : AllianceUnitManagerContract.Model {
    /**
     * The unit string is sent as given, with no trimming or empty check, and the response body is
     * untyped.
     */
    override fun setUnit(unit: String): Observable<BaseResponseEntity<Any>> =
            HttpManager.instance.createApi(ApiServicer::class.java).setAllianceUnit(unit).compose(RxHelper.io_main())

    /**
     * Returns an AllianceUnitEntity, the read side paired with setUnit.
     */
    override fun getData(): Observable<BaseResponseEntity<AllianceUnitEntity>> =
            HttpManager.instance.createApi(ApiServicer::class.java).getAllianceUnitData().compose(RxHelper.io_main())
}
