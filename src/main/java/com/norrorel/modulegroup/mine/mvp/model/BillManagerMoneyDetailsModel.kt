/*
 * Fetches the details of one alliance bill by id as a BillDetailsEntity through ApiServicer, with
 * RxHelper.io_main() composed onto the Observable.
 */
package com.norrorel.modulegroup.mine.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.modulegroup.ApiServicer
import com.norrorel.modulegroup.mine.entity.BillDetailsEntity
import com.norrorel.modulegroup.mine.mvp.contract.BillManagerMoneyDetailsContract

import io.reactivex.Observable

class BillManagerMoneyDetailsModel: BillManagerMoneyDetailsContract.Model {
    /**
     * The id is forwarded unchecked, so zero or negative values reach the endpoint.
     */
    override fun getBillDetails(id: Int): Observable<BaseResponseEntity<BillDetailsEntity>> =
            HttpManager.instance.createApi(ApiServicer::class.java).getAllianceBillDetails(id).compose(RxHelper.io_main())
}
