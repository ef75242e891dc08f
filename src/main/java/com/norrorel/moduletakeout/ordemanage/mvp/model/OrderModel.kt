/*
 * Fetches the order list from the remote API, passing the query map through unchanged, and applies
 * RxHelper.io_main to the observable before handing it back to the presenter.
 */
package com.norrorel.moduletakeout.ordemanage.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.moduletakeout.ApiServicer
import com.norrorel.moduletakeout.ordemanage.mvp.contract.OrderContract
import com.norrorel.moduletakeout.pending.entity.OrderEntity
import io.reactivex.Observable

class OrderModel : OrderContract.Model {
    override fun getOrderList(map: HashMap<String, Any>): Observable<BaseResponseEntity<List<OrderEntity>>> {
        return HttpManager.instance.createApi(ApiServicer::class.java).getOrderList(map)
            .compose(RxHelper.io_main())
    }
}
