/*
 * Model for the advert order detail screen. It loads the order by advert id and sends a refund
 * request for the same id, each as a separate Observable without shared state.
 */
package com.norrorel.modulegroup.shop.advert.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.modulegroup.ApiServicer
import com.norrorel.modulegroup.shop.advert.entity.GroupAdvertOrderDetailsEntity
import com.norrorel.modulegroup.shop.advert.mvp.contract.GroupAdvertOrderDetailsContract
import io.reactivex.Observable

class GroupAdvertOrderDetailsModel : GroupAdvertOrderDetailsContract.Model {

    /**
     * Passes advert_id to advertApplyRefund. The body is typed Any, so success can only be read
     * from the response wrapper.
     */
    override fun applyRefund(advert_id: String?): Observable<BaseResponseEntity<Any>> {
        return HttpManager.instance.createApi(ApiServicer::class.java)
                .advertApplyRefund(advert_id)
                .compose(RxHelper.io_main())
    }

    /**
     * Fetches the order detail entity for advert_id, which supplies the goods list shown by the
     * order details adapter.
     */
    override fun loadData(advert_id: String?): Observable<BaseResponseEntity<GroupAdvertOrderDetailsEntity>> {
        return HttpManager.instance.createApi(ApiServicer::class.java)
                .getAdvertOrderDetails(advert_id)
                .compose(RxHelper.io_main())
    }

}
