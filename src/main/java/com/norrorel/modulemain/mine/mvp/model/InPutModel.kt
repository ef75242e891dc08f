/*
 * Fetches a take-out or self-pay detail as TakeOutInPutOrderDetailEntity. Both methods build an
 * ApiServicer from HttpManager.instance, pass the caller's map straight through as request
 * parameters and apply RxHelper.io_main(). No state is kept between calls.
 */
package com.norrorel.modulemain.mine.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.modulemain.ApiServicer
import com.norrorel.modulemain.mine.entity.TakeOutInPutOrderDetailEntity
import com.norrorel.modulemain.mine.mvp.contract.InPutContract

import io.reactivex.Observable

import java.util.HashMap

class InPutModel : InPutContract.Model {

    override fun loadTakeOutData(map: HashMap<String,String>): Observable<BaseResponseEntity<TakeOutInPutOrderDetailEntity>> {
        return HttpManager.instance.createApi(ApiServicer::class.java)
                .abouchementBillDetail(map).compose(RxHelper.io_main())
    }

    /**
     * Differs from loadTakeOutData only in the endpoint, shopAbouchementBillDetail. The map is not
     * checked or changed here, so the caller must supply every key the endpoint needs.
     */
    override fun loadSelfPayData(map: HashMap<String, String>): Observable<BaseResponseEntity<TakeOutInPutOrderDetailEntity>> {
        return HttpManager.instance.createApi(ApiServicer::class.java)
            .shopAbouchementBillDetail(map).compose(RxHelper.io_main())
    }
}
