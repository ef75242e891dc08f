/*
 * Declares the roles for the user-info screen: logging out, fetching the user profile and checking
 * the pay password. Each Presenter method pairs with a Model call of the same name. The View gets
 * a bare callback for logout, a non-null entity for the profile and a Boolean for the password
 * check.
 */
package com.norrorel.modulemain.mine.mvp.contract

import com.en.httputil.entity.BaseResponseEntity
import com.en.libcommon.entity.UserInfoEntity
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter

import io.reactivex.Observable

class UserInfoContract {
    interface Model {
        /**
         * Returns BaseResponseEntity<Any>, so the View's exitSuccess gets no payload.
         */
        fun exitLogin(): Observable<BaseResponseEntity<Any>>
        fun getUserInfo(): Observable<BaseResponseEntity<UserInfoEntity>>

        //检测支付密码
        fun checkPayPassword(password: String): Observable<BaseResponseEntity<Any>>
    }

    /**
     * checkPayPassword reports only a success flag. Failure details, if needed, must travel
     * another way.
     */
    interface View : BaseMvpView {
        fun exitSuccess()

        fun getUserInfoSuccess(bean: UserInfoEntity)

        //检测支付密码
        fun checkPayPassword(success: Boolean)
    }

    abstract class Presenter : BaseRxMvpPresenter<Model, View>() {
        abstract fun exitLogin()
        abstract fun getUserInfo()

        //检测支付密码
        abstract fun checkPayPassword(password: String)
    }
}
