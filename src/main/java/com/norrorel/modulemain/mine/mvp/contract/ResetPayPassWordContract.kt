/*
 * Declares the roles for resetting a pay password in two steps: requesting a verification code for
 * a mobile number, then submitting the code with the new password twice. Each step's View callback
 * takes no arguments.
 */
package com.norrorel.modulemain.mine.mvp.contract

import com.en.httputil.entity.BaseResponseEntity
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter

import io.reactivex.Observable

class ResetPayPassWordContract {
    interface Model{
        /**
         * Needs a send_id, but Presenter.getVerifyCode takes only mobile, so the presenter must
         * supply send_id itself.
         */
        fun getVerifyCode(mobile:String,send_id:Int):Observable<BaseResponseEntity<Any>>
        /**
         * password and repassword are passed as separate values.
         */
        fun setPayPassword(mobile: String,verify: String,password: String,repassword:String):Observable<BaseResponseEntity<Any>>
    }

    interface View : BaseMvpView{
        // 重置成功
        fun setOnSuccess()
        // 发送验证码
        fun sendVerifyCode()
    }

    abstract class Presenter : BaseRxMvpPresenter<Model,View>(){
        // 获取验证码
        abstract fun getVerifyCode(mobile:String)

        abstract fun setPayPassword(mobile: String,verify: String,password: String,repassword:String)
    }
}
