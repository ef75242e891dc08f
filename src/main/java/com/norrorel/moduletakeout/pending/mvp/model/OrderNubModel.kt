/*
 * Implements the tab-count request. getData maps onto the orderNum endpoint, which takes no
 * arguments, and composes the result with RxHelper.io_main.
 */
package com.norrorel.moduletakeout.pending.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.moduletakeout.ApiServicer
import com.norrorel.moduletakeout.pending.entity.TabTitleNubEntity
import com.norrorel.moduletakeout.pending.mvp.contract.OrderNubContract

import io.reactivex.Observable

class OrderNubModel : OrderNubContract.Model {

    /**
     * The contract name getData differs from the endpoint name orderNum, so renaming either side
     * must keep this mapping.
     */
    override fun getData(): Observable<BaseResponseEntity<List<TabTitleNubEntity>>> {
        return HttpManager.instance
                .createApi(ApiServicer::class.java)
                .orderNum()
                .compose(RxHelper.io_main<BaseResponseEntity<List<TabTitleNubEntity>>>())
    }

}
