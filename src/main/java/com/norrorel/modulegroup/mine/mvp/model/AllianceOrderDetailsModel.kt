/*
 * Loads one alliance order's details, choosing between two endpoints by type while both return an
 * AllianceOrderDetailsEntity.
 */
package com.norrorel.modulegroup.mine.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.modulegroup.ApiServicer
import com.norrorel.modulegroup.mine.entity.AllianceOrderDetailsEntity
import com.norrorel.modulegroup.mine.mvp.contract.AllianceOrderDetailsContract

import io.reactivex.Observable

class AllianceOrderDetailsModel: AllianceOrderDetailsContract.Model {
    override fun getData(id: Int, type: Int): Observable<BaseResponseEntity<AllianceOrderDetailsEntity>> {
        // type 11 selects the refund details endpoint; any other value, for example 0 or 12, falls
        // to the ordinary order details endpoint. Both branches use the same id and the same
        // RxHelper.io_main() transform.
        return if (type == 11)
            HttpManager.instance.createApi(ApiServicer::class.java).getAllianceOrderRefundDetails(id).compose(RxHelper.io_main())
        else
            HttpManager.instance.createApi(ApiServicer::class.java).getAllianceOrderDetails(id).compose(RxHelper.io_main())
    }
}
