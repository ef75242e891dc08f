/*
 * Supplies the per-tab order counts by calling ApiServicer.orderNum through HttpManager with no
 * parameters, and returns that Observable composed with RxHelper.io_main().
 */
package com.norrorel.moduleshop.order.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.moduleshop.ApiServicer
import com.norrorel.moduleshop.order.entity.TabTitleNubEntity
import com.norrorel.moduleshop.order.mvp.contact.OrderNubContract

import io.reactivex.Observable

class OrderNubModel : OrderNubContract.Model {

    override fun getData(): Observable<BaseResponseEntity<List<TabTitleNubEntity>>> {
        return HttpManager.instance.createApi(ApiServicer::class.java).orderNum().compose(RxHelper.io_main())
    }
}
