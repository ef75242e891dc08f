/*
 * Sends an account-logoff request that carries a remark string, for AccountLogoutContract, and
 * returns the server's response as an Observable.
 */
package com.norrorel.modulemain.mine.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.modulemain.ApiServicer
import com.norrorel.modulemain.mine.mvp.contract.AccountLogoutContract

import io.reactivex.Observable

/**
 * Describe: 注销账户的接口类
 */
class AccountLogoutModel : AccountLogoutContract.Model {

    /**
     * The remark is passed to ApiServicer.logout unchanged. The body is typed Any, so no typed
     * payload comes back.
     */
    override fun logout(logoff_remark: String): Observable<BaseResponseEntity<Any>> {
        return HttpManager.instance.createApi(ApiServicer::class.java)
                .logout(logoff_remark)
                .compose(RxHelper.io_main())
    }
}
