/*
 * Reads and writes the invoice setting through ApiServicer. Both methods build the API from
 * HttpManager and compose RxHelper.io_main() onto the Observable they return.
 */
package com.norrorel.moduleshop.mine.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.moduleshop.ApiServicer
import com.norrorel.moduleshop.mine.entity.InvoiceSetEntity
import com.norrorel.moduleshop.mine.mvp.contract.InvoiceSetContract
import io.reactivex.Observable

class InvoiceSetModel : InvoiceSetContract.Model {
    /**
     * is_receipt is passed through as given with no range check here, so callers must supply
     * whatever values the endpoint accepts.
     */
    override fun setInvoiceSet(is_receipt: Int): Observable<BaseResponseEntity<Any>> {
        return HttpManager.instance.createApi(ApiServicer::class.java)
            .setInvoiceSet(is_receipt)
            .compose(RxHelper.io_main())
    }

    override fun getInvoiceSet(): Observable<BaseResponseEntity<InvoiceSetEntity>> {
        return HttpManager.instance.createApi(ApiServicer::class.java)
            .getInvoiceSet()
            .compose(RxHelper.io_main())
    }

}
