/*
 * Fetches one page of redeemed-code details for a goods item through ApiServicer's
 * getDiscountUseDetailsList endpoint, passing goods_id, page_no and page_size through unchanged.
 */
package com.norrorel.modulegroup.verification.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.modulegroup.ApiServicer
import com.norrorel.modulegroup.shop.entity.DiscountDetailsEntity
import com.norrorel.modulegroup.verification.mvp.contract.VerificationListContract

import io.reactivex.Observable

class VerificationListModel:VerificationListContract.Model {
    override  fun getDiscountDetailsList(
        goods_id: String,
        page_no: Int,
        page_size: Int
    ):Observable<BaseResponseEntity<List<DiscountDetailsEntity.DiscountList>>>  {
        // RxHelper.io_main() is composed here, so the presenter subscribes to the returned
        // Observable directly and adds no schedulers of its own.
        return HttpManager.instance.createApi(ApiServicer::class.java).getDiscountUseDetailsList(goods_id, page_no, page_size)
            .compose(RxHelper.io_main())
    }


}
