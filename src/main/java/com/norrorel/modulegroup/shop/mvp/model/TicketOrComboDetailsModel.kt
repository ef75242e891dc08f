/*
 * Fetches the details of one coupon or combo through a single endpoint, couponComboDetail,
 * returned as an Observable of BaseResponseEntity with RxHelper.io_main() applied.
 */
package com.norrorel.modulegroup.shop.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.modulegroup.ApiServicer
import com.norrorel.modulegroup.shop.entity.TicketOrComboDetailsEntity
import com.norrorel.modulegroup.shop.mvp.contract.TicketOrComboDetailsContract

import io.reactivex.Observable

class TicketOrComboDetailsModel : TicketOrComboDetailsContract.Model {
    /**
     * goods_type is forwarded unchanged along with goods_id, and its value is not checked here.
     */
    override fun getDetails(goods_id: String, goods_type: Int): Observable<BaseResponseEntity<TicketOrComboDetailsEntity>> {
        return HttpManager.instance.createApi(ApiServicer::class.java).couponComboDetail(goods_id, goods_type).compose(RxHelper.io_main())
    }
}
