/*
 * Fetches one self-pay income trade detail by income_id through shopAbouchementOrderDetail, with
 * RxHelper.io_main() applied.
 */
package com.norrorel.modulemain.mine.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.modulemain.ApiServicer
import com.norrorel.modulemain.mine.entity.TakeOutInputTradeEntity
import com.norrorel.modulemain.mine.mvp.contract.SelfPayInputTradeContract

import io.reactivex.Observable

/**
 *
 * @ClassName:      SelfPayInputTradeModel
 * @PackageName:    com.norrorel.modulemain.mine.mvp.model
 */
class SelfPayInputTradeModel : SelfPayInputTradeContract.Model {
    /**
     * Returns TakeOutInputTradeEntity, the same type as InputTradeModel.getTakeOutData and
     * getShopData, so one entity parses all three responses.
     */
    override fun getSelfPayData(income_id: String): Observable<BaseResponseEntity<TakeOutInputTradeEntity>> {
        return HttpManager.instance.createApi(ApiServicer::class.java)
            .shopAbouchementOrderDetail(income_id).compose(RxHelper.io_main())
    }

}
