/*
 * Implements the count-list model through a single parameterless call to ApiServicer.orderNum.
 */
package com.norrorel.modulegroup.order.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.modulegroup.ApiServicer
import com.norrorel.modulegroup.order.entity.TabTitleNubEntity
import com.norrorel.modulegroup.order.mvp.contact.OrderNubContract
import io.reactivex.Observable

class OrderNubModel : OrderNubContract.Model {
    override fun getData(): Observable<BaseResponseEntity<List<TabTitleNubEntity>>> {
        // Takes no arguments, so every call makes the same request; RxHelper.io_main() is composed
        // onto the returned observable, as in the other models.
        return HttpManager.instance.createApi(ApiServicer::class.java).orderNum().compose(RxHelper.io_main())
    }
}
