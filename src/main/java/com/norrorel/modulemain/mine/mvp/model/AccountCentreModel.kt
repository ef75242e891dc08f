/*
 * Fetches the account-centre data for AccountCentreContract and returns it as an Observable of a
 * BaseResponseEntity holding an AccountCenterEntity.
 */
package com.norrorel.modulemain.mine.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.modulemain.ApiServicer
import com.norrorel.modulemain.mine.entity.AccountCenterEntity
import com.norrorel.modulemain.mine.mvp.contract.AccountCentreContract

import io.reactivex.Observable

/**
 * Describe: 账户中心接口类
 */
class AccountCentreModel : AccountCentreContract.Model {

    /**
     * Takes no arguments. On each call it gets the ApiServicer from HttpManager.instance and
     * applies the RxHelper.io_main() transformer before returning the stream.
     */
    override fun getAccountCenter(): Observable<BaseResponseEntity<AccountCenterEntity>> {
        return HttpManager.instance.createApi(ApiServicer::class.java)
                .getAccountCenter()
                .compose(RxHelper.io_main())
    }
}
