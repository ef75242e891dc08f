/*
 * Loads the coupon list as TicketEntity items and sends a status operation for one goods id. The
 * shape matches ComboModel, with RxHelper.io_main() on each Observable.
 */
package com.norrorel.modulegroup.shop.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.modulegroup.ApiServicer
import com.norrorel.modulegroup.shop.entity.TicketEntity
import com.norrorel.modulegroup.shop.mvp.contract.TicketContract

import io.reactivex.Observable

class TicketModel : TicketContract.Model {
    override fun getTicketList(): Observable<BaseResponseEntity<List<TicketEntity>>> {
        return HttpManager.instance.createApi(ApiServicer::class.java).getTicketList().compose(RxHelper.io_main())
    }

    /**
     * Uses the same oPeration endpoint and argument order as ComboModel, so both screens change
     * status through one request.
     */
    override fun oPeration(goods_id: String, type: Int, status: Int): Observable<BaseResponseEntity<Any>> {
        return HttpManager.instance.createApi(ApiServicer::class.java).oPeration(goods_id, type, status).compose(RxHelper.io_main())
    }
}
