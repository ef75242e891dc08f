/*
 * Fetches a paged list of HistoryAccounEntity records for HistoryAccountContract.Model through
 * ApiServicer.getAccountCheckingHisetoryList, and returns it with RxHelper.io_main() applied.
 */
package com.norrorel.moduleshop.shop.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.moduleshop.ApiServicer
import com.norrorel.moduleshop.shop.entity.HistoryAccounEntity
import com.norrorel.moduleshop.shop.mvp.contract.HistoryAccountContract

import io.reactivex.Observable

class HistoryAccountModel : HistoryAccountContract.Model {
    /**
     * shop_type, settlement_status, page_no and page_size are forwarded in this order with no
     * checking, so callers must pass the values the endpoint expects.
     */
    override fun loadData(shop_type: Int,settlement_status:Int,page_no: Int,page_size: Int): Observable<BaseResponseEntity<List<HistoryAccounEntity>>> {
        return HttpManager.instance.createApi(ApiServicer::class.java)
                .getAccountCheckingHisetoryList(shop_type,settlement_status,page_no,page_size)
                .compose(RxHelper.io_main())
    }
}
