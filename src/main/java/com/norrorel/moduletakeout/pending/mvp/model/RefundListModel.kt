/*
 * Implements the refund list request with the same getOrderList endpoint the other list models
 * use. The API is created through HttpManager on each call and composed with RxHelper.io_main.
 */
package com.norrorel.moduletakeout.pending.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.moduletakeout.ApiServicer
import com.norrorel.moduletakeout.pending.entity.OrderEntity
import com.norrorel.moduletakeout.pending.mvp.contract.RefundListContract

import io.reactivex.Observable

class RefundListModel : RefundListContract.Model {

    /**
     * The status value chooses which orders come back, and this model adds no filtering of its
     * own.
     */
    override fun getOrderList(status: Int, page: Int, size: Int): Observable<BaseResponseEntity<List<OrderEntity>>> {
        return HttpManager.instance
                .createApi(ApiServicer::class.java)
                .getOrderList(status, page, size)
                .compose(RxHelper.io_main<BaseResponseEntity<List<OrderEntity>>>())
    }

}
