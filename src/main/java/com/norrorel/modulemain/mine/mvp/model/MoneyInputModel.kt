/*
 * Loads one collection record's detail. getBouchementDetails forwards record_id to the API
 * endpoint of the same name and applies RxHelper.io_main(). There is a single call and no state.
 */
package com.norrorel.modulemain.mine.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.modulemain.ApiServicer
import com.norrorel.modulemain.mine.entity.BouchementDetailEntity
import com.norrorel.modulemain.mine.mvp.contract.MoneyInputContract

import io.reactivex.Observable

/**
 * @Description
 * 进账列表model
 */
class MoneyInputModel : MoneyInputContract.Model {
    /**
     * 获取收款详情
     */
    override fun getBouchementDetails(record_id: String): Observable<BaseResponseEntity<BouchementDetailEntity>> {
        // record_id goes to the API without any checks.
        return HttpManager.instance.createApi(ApiServicer::class.java).getBouchementDetails(record_id)
                .compose(RxHelper.io_main())
    }


}
