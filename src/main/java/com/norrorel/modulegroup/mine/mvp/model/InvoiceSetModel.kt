/*
 * Reads and writes the invoice setting through ApiServicer.getInvoiceSet and setInvoiceSet, each
 * composed with RxHelper.io_main(). The two calls share no state.
 */
package com.norrorel.modulegroup.mine.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.modulegroup.ApiServicer
import com.norrorel.modulegroup.mine.entity.InvoiceSetEntity
import com.norrorel.modulegroup.mine.mvp.contract.InvoiceSetContract
import io.reactivex.Observable

class InvoiceSetModel:InvoiceSetContract.Model {
    /**
     * is_receipt is sent unchanged as an Int, with no range check here. The response is typed Any,
     * so a caller that wants the saved value must call getInvoiceSet again.
     */
    override fun setInvoiceSet(is_receipt:Int): Observable<BaseResponseEntity<Any>> {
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
