/*
 * Fetches the usage details of one discount in two parts: a single DiscountInfo summary and a
 * paged list of DiscountList rows, both keyed by the same goods_id. Each method returns an
 * Observable from a fresh ApiServicer with RxHelper.io_main() applied, and no state is kept
 * between calls.
 */
package com.norrorel.modulegroup.shop.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.modulegroup.ApiServicer
import com.norrorel.modulegroup.shop.entity.DiscountDetailsEntity
import com.norrorel.modulegroup.shop.mvp.contract.DiscountDetailsContract

import io.reactivex.Observable

class DiscountDetailsModel:DiscountDetailsContract.Model {
    override fun getDiscountDetails(goods_id: String): Observable<BaseResponseEntity<DiscountDetailsEntity.DiscountInfo>> {
        return HttpManager.instance.createApi(ApiServicer::class.java).getDiscountUseDetails(goods_id).compose(
            RxHelper.io_main())
    }

    /**
     * page_no and page_size pass straight to getDiscountUseDetailsList, and no paging bounds are
     * checked here.
     */
    override fun getDiscountDetailsList(
        goods_id: String,
        page_no: Int,
        page_size: Int
    ): Observable<BaseResponseEntity<List<DiscountDetailsEntity.DiscountList>>> {
        return HttpManager.instance.createApi(ApiServicer::class.java).getDiscountUseDetailsList(goods_id,page_no,page_size).compose(
            RxHelper.io_main())
    }
}
