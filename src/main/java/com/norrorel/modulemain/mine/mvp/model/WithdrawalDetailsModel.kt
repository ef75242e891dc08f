/*
 * Fetches two kinds of withdrawal detail from the server: one record looked up by record_id and
 * shopType, and a settlement detail looked up by withdrawal_id. Each method asks
 * HttpManager.instance for an ApiServicer, passes its arguments to the matching endpoint
 * unchanged, and returns the stream after RxHelper.io_main() for a presenter to subscribe to.
 */
package com.norrorel.modulemain.mine.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.modulemain.ApiServicer
import com.norrorel.modulemain.mine.entity.SettlementDetailEntity
import com.norrorel.modulemain.mine.entity.WithdrawalDetailsEntity
import com.norrorel.modulemain.mine.mvp.contract.WithdrawalDetailsContract
import io.reactivex.Observable

class WithdrawalDetailsModel : WithdrawalDetailsContract.Model {


    override fun getWithdrawalDetails(record_id: String, shopType: Int): Observable<BaseResponseEntity<WithdrawalDetailsEntity>> {
        return HttpManager.instance.createApi(ApiServicer::class.java)
            .getWithdrawalDetails( record_id , shopType)
            .compose(RxHelper.io_main())
    }

    override fun getSettlementDetail(withdrawal_id: String): Observable<BaseResponseEntity<SettlementDetailEntity>> {
        return HttpManager.instance.createApi(ApiServicer::class.java)
            .getSettlementDetail( withdrawal_id )
            .compose(RxHelper.io_main())
    }



}
