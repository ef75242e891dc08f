/*
 * Implements InvoiceSetContract.Model by forwarding the read and the write to ApiServicer through
 * HttpManager. Each result is composed with RxHelper.io_main(). No state is kept, and the caller
 * subscribes.
 */
package com.norrorel.moduletakeout.mine.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.moduletakeout.ApiServicer
import com.norrorel.moduletakeout.mine.entity.InvoiceSetEntity
import com.norrorel.moduletakeout.mine.mvp.contract.InvoiceSetContract

import io.reactivex.Observable

class InvoiceSetModel : InvoiceSetContract.Model {
    /**
     * is_receipt is forwarded as a plain Int, so any value reaches the request unchanged.
     */
    override fun setInvoiceSet(is_receipt: Int): Observable<BaseResponseEntity<Any>> {
        return HttpManager.instance.createApi(ApiServicer::class.java).setInvoiceSet(is_receipt)
            .compose(RxHelper.io_main())
    }

    /**
     * Read counterpart of setInvoiceSet, returning the typed InvoiceSetEntity payload.
     */
    override fun getInvoiceSet(): Observable<BaseResponseEntity<InvoiceSetEntity>> {
        return HttpManager.instance.createApi(ApiServicer::class.java).getInvoiceSet()
            .compose(RxHelper.io_main())
    }
}
