/*
 * Sends a status update for StoreStatusContract.Model by passing a caller-built map to
 * ApiServicer.updateStatus() and composing the result with RxHelper.io_main().
 */
package com.norrorel.moduletakeout.mine.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.moduletakeout.ApiServicer
import com.norrorel.moduletakeout.mine.mvp.contract.StoreStatusContract

import io.reactivex.Observable

import java.util.HashMap

class StoreStatusModel :StoreStatusContract.Model {
    /**
     * The map entries are neither checked nor changed here.
     */
    override fun updateStatus(map: HashMap<String, Any>): Observable<BaseResponseEntity<Any>> {
        return HttpManager.instance.createApi(ApiServicer::class.java).updateStatus(map)
            .compose(RxHelper.io_main())
    }
}
