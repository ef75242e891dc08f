/*
 * Implements the order-list model by sending the caller's parameter map to
 * ApiServicer.getOrderList, obtained through HttpManager.
 */
package com.norrorel.modulegroup.order.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.modulegroup.ApiServicer
import com.norrorel.modulegroup.order.entity.OrderEntity
import com.norrorel.modulegroup.order.mvp.contact.GroupOrderContract
import io.reactivex.Observable
import java.util.HashMap

/**
 * <p>描述：拼团中心model
 */
class GroupOrderModel : GroupOrderContract.Model {

    override fun loadData(map: HashMap<String, Any>): Observable<BaseResponseEntity<List<OrderEntity>>>{
        // A fresh API instance is requested on each call, the map is passed through unchanged, and
        // RxHelper.io_main() is composed onto the resulting observable.
        return HttpManager.instance.createApi(ApiServicer::class.java).getOrderList(map).compose(RxHelper.io_main())
    }
}
