/*
 * Lists alliance specs and deletes one by id through ApiServicer, composing RxHelper.io_main() on
 * both Observables.
 */
package com.norrorel.modulegroup.mine.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.modulegroup.ApiServicer
import com.norrorel.modulegroup.mine.entity.AllianceSpecEntity
import com.norrorel.modulegroup.mine.mvp.contract.AllianceSpecManagerContract

import io.reactivex.Observable

class AllianceSpecManagerModel : AllianceSpecManagerContract.Model {
    /**
     * Takes no page argument, so the spec list comes back as one List<AllianceSpecEntity> in a
     * single response.
     */
    override fun getData(): Observable<BaseResponseEntity<List<AllianceSpecEntity>>> =
            HttpManager.instance.createApi(ApiServicer::class.java).getAllianceSpecList().compose(RxHelper.io_main())

    /**
     * Deletes by a single Int id; removing several specs takes one call per id.
     */
    override fun delSpec(id: Int): Observable<BaseResponseEntity<Any>> =
            HttpManager.instance.createApi(ApiServicer::class.java).delAllianceSpec(id).compose(RxHelper.io_main())
}
