/*
 * Defines the Model, Presenter and View roles for login. The Presenter turns View actions into
 * Model requests for verification codes, account or phone login, login checks, binding a superior
 * and user info. The View gets only two callbacks back.
 */
package com.norrorel.modulelogin.mvp.contract

import com.en.httputil.entity.BaseResponseEntity
import com.en.libcommon.entity.UserInfoEntity
import com.norrorel.modulelogin.entity.LoginEntity
import com.norrorel.modulelogin.entity.VerifyLoginEntity
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter
import io.reactivex.Observable

interface LoginContract {
    /**
     * Model calls need send_id and is_merchant, but the matching Presenter methods do not take
     * them. The Presenter has to supply those values itself.
     */
    interface Model {
        fun getVerifyCode(mobile: String, send_id: Int): Observable<BaseResponseEntity<Any?>>
        fun loginAccount(
            mobile: String,
            password: String,
            is_merchant: Int
        ): Observable<BaseResponseEntity<LoginEntity>>

        /**
         * spreat_code is nullable here and in the Presenter, so phone login must work when no code
         * is given.
         */
        fun loginPhone(
            mobile: String,
            verify: String,
            spreat_code: String?,
            is_merchant: Int
        ): Observable<BaseResponseEntity<LoginEntity>>

        fun verifyLogin(): Observable<BaseResponseEntity<VerifyLoginEntity>>
        fun bindSuperior(superior_code: String): Observable<BaseResponseEntity<Any?>>
        fun getUserInfo(): Observable<BaseResponseEntity<UserInfoEntity>>
    }

    abstract class Presenter : BaseRxMvpPresenter<Model, View>() {
        abstract fun getVerifyCode(mobile: String)
        abstract fun loginAccount(mobile: String, password: String)
        abstract fun loginPhone(mobile: String, verify: String, spreat_code: String?)
        abstract fun verifyLogin() //验证是否登录
        abstract fun bindSuperior(superior_code: String) //绑定上级
        abstract fun getUserInfo()
        abstract fun bindHX(
            account: String,
            pwd: String,
            avatar: String,
            nickName: String
        ) //注册环信
    }

    interface View : BaseMvpView {
        fun sendVerifyCode()
        /**
         * The alias is nullable, so the View must accept a null value.
         */
        fun bindAlias(alias: String?)
    }
}
