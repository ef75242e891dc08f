/*
 * Declares the model, view and presenter roles for registration, verification codes, password
 * reset and pay-password updates. The model hands back RxJava Observables of BaseResponseEntity.
 * The presenter extends BaseRxMvpPresenter, typed on this model and view. The view gets results
 * through callbacks.
 */
package com.melnenix.appmain.ui.login.ridermvp.contract

import com.melnenix.appmain.ui.login.ridermvp.bean.LoginBean
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter
import com.xx.baseutilslibrary.entity.BaseResponseEntity

import io.reactivex.Observable

import java.util.HashMap

interface ReGisterLoginContract {

    //定义mvp中的m,v
    interface RegisterLoginModel {
        fun registerLogin(mobile:String,verify_code:String,pwd:String,recommend_id:String): Observable<BaseResponseEntity<LoginBean>>

        fun getVCode(phoneNumber:String,type:String): Observable<BaseResponseEntity<Any>>

        fun forGetPwd(mobile:String,verify_code:String,new_pwd:String): Observable<BaseResponseEntity<Any>>

        fun updatePayPwd(map:HashMap<String,String>): Observable<BaseResponseEntity<Any>>
    }

    interface RegisterLoginView : BaseMvpView {
        fun getReisterLogin(msg: LoginBean)

        fun changePaySuccess()

        /**
         * Unlike the model's getVCode, this view callback takes a String code rather than
         * returning an Observable.
         */
        fun getVCode(code: String)

        fun setGetVCodeMsg(msg:String)

        fun enableGetVCode(enable:Boolean)
    }

    //persenter需要拿到V和M,让它继承BaseRxMvpPresenter
    abstract class RegisterLoginPersenter : BaseRxMvpPresenter<RegisterLoginModel, RegisterLoginView>() {
        /**
         * Presenter methods match the model methods by name, except forgetPwd, which corresponds
         * to the model's forGetPwd.
         */
        abstract fun registerLogin(mobile:String,verify_code:String,pwd:String,recommend_id:String)

        abstract fun getVCode(phoneNumber:String,type:String)

        abstract fun forgetPwd(mobile:String,verify_code:String,new_pwd:String)

        /**
         * Takes the same HashMap type as the model's updatePayPwd, so a presenter can pass the map
         * through as is.
         */
        abstract fun updatePayPwd(map:HashMap<String,String>)


    }
}
