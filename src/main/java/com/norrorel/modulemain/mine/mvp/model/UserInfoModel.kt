/*
 * Serves three separate requests: loading UserInfoEntity, logging out and checking the pay
 * password. Each builds an ApiServicer from HttpManager.instance and applies RxHelper.io_main().
 * The model holds no session state itself.
 */
package com.norrorel.modulemain.mine.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.en.libcommon.entity.UserInfoEntity
import com.norrorel.modulemain.ApiServicer
import com.norrorel.modulemain.mine.mvp.contract.UserInfoContract

import io.reactivex.Observable

/**
 *
 * @ClassName:      UserInfoModel
 * @PackageName:    com.norrorel.modulemain.mine.mvp.model
 */
class UserInfoModel : UserInfoContract.Model {
    /**
     * Uses the same getUserInfo endpoint as MyWalletModel.userInfo.
     */
    override fun getUserInfo(): Observable<BaseResponseEntity<UserInfoEntity>> {
        return HttpManager.instance.createApi(ApiServicer::class.java).getUserInfo()
                .compose(RxHelper.io_main())
    }


    /**
     * Only sends the exitLogin request. Any local cleanup after logout is not done here.
     */
    override fun exitLogin(): Observable<BaseResponseEntity<Any>> {
        return HttpManager.instance.createApi(ApiServicer::class.java).exitLogin()
                .compose(RxHelper.io_main())
    }


    override fun checkPayPassword(password: String): Observable<BaseResponseEntity<Any>> {
        return HttpManager.instance.createApi(ApiServicer::class.java).checkPassword(password)
                .compose(RxHelper.io_main())
    }


}
