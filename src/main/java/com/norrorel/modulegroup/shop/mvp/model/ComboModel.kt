/*
 * Loads the combo list and sends a status operation for one goods id, both as Observables of
 * BaseResponseEntity passed through RxHelper.io_main().
 */
package com.norrorel.modulegroup.shop.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.modulegroup.ApiServicer
import com.norrorel.modulegroup.shop.entity.ComboEntity
import com.norrorel.modulegroup.shop.mvp.contract.ComboContract

import io.reactivex.Observable

class ComboModel : ComboContract.Model {
    override fun getComboList(): Observable<BaseResponseEntity<List<ComboEntity>>> {
        return HttpManager.instance.createApi(ApiServicer::class.java).getComboList().compose(RxHelper.io_main())
    }

    /**
     * type and status go unchanged to the shared oPeration endpoint. TicketModel calls the same
     * endpoint with the same argument order.
     */
    override fun oPeration(goods_id: String, type: Int, status: Int): Observable<BaseResponseEntity<Any>> {
        return HttpManager.instance.createApi(ApiServicer::class.java).oPeration(goods_id, type, status).compose(RxHelper.io_main())
    }
}
