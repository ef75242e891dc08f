/*
 * The MVP contract for rider login. The model returns Rx Observables of server responses. The
 * abstract presenter methods take no arguments and read their input from the view. The view
 * supplies phone, password and code, and receives the login result and the state of the
 * code-request countdown.
 */
package com.melnenix.appmain.ui.rider.ridermvp.contract

import com.melnenix.appmain.ui.login.ridermvp.bean.LoginBean
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter
import com.xx.baseutilslibrary.entity.BaseResponseEntity

import io.reactivex.Observable

/**
 * 骑手登录界面模型
 */
interface RiderLoginContract{

    /**
     * 登录方法总接口
     */
    interface RiderLoginModel{
        fun login(phoneNumber:String,password:String) : Observable<BaseResponseEntity<LoginBean>>
        fun mobileLogin(phoneNumber:String,code:String): Observable<BaseResponseEntity<LoginBean>>
        fun getVCode(phoneNumber: String) : Observable<BaseResponseEntity<Any>>
    }

    /**
     * 登录逻辑总接口
     */
    abstract class RiderLoginPersenter : BaseRxMvpPresenter<RiderLoginModel,RiderLoginView>(){
        /**
         * Takes no parameters; the implementation reads phone and password from the view through
         * getPhone and getPassword.
         */
        abstract fun login()
        abstract fun mobileLogin()
        abstract fun getVCode()
    }

    /**
     * 登录页面交互接口
     */
    interface RiderLoginView : BaseMvpView{
        /**
         * Called with the remaining-seconds label during the countdown and with a retry or resend
         * label when it ends.
         */
        fun setGetVCodeMsg(msg:String)
        fun enableGetVCode(enable:Boolean)
        fun loginView(loginBean : LoginBean)
        fun getVCode() : String?
        fun getPassword() : String?
        fun getPhone() : String?
        fun getLoginType() : Int
    }
}
