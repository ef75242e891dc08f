/*
 * Checks a pay password once: verifyPay forwards ogpassword to verifyPayPassWord and returns the
 * composed Observable.
 */
package com.norrorel.modulemain.mine.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.modulemain.ApiServicer
import com.norrorel.modulemain.mine.mvp.contract.VerifyPayContract

import io.reactivex.Observable

class VerifyPayModel : VerifyPayContract.Model {

    /**
     * Uses a different endpoint from the checkPassword call in MyWalletModel and UserInfoModel.
     * The result carries no typed data.
     */
    override fun verifyPay(ogpassword: String): Observable<BaseResponseEntity<Any>> {
        return HttpManager.instance.createApi(ApiServicer::class.java).verifyPayPassWord(ogpassword)
                .compose(RxHelper.io_main())
    }
}
