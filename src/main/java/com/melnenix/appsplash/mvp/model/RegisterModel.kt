/*
 * Simulates registration, code sending and password recovery: each method waits 1500 ms, emits a
 * single fixed success entity built from 1, a message and null, and then applies
 * RxHelper.io_main(). Each subscription restarts the timer, because Observable.timer is cold.
 */
package com.melnenix.appsplash.mvp.model

import com.melnenix.appsplash.mvp.contract.RegisterContract
import com.xx.baseutilslibrary.entity.BaseResponseEntity
import com.xx.baseutilslibrary.network.rx.RxHelper
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

/**
 * @classname：RegisterModel
 */
class RegisterModel : RegisterContract.Model {

    override fun getVCode(phone :String): Observable<BaseResponseEntity<Any>> {
        return Observable.timer(1500, TimeUnit.MILLISECONDS)
            .flatMap {
                Observable.just(BaseResponseEntity(1,"发送成功",null))
            }
            .compose(RxHelper.io_main())
    }

    override fun register(phone :String,vCode:String,password :String,inCode : String?): Observable<BaseResponseEntity<Any>> {
        return Observable.timer(1500, TimeUnit.MILLISECONDS)
            .flatMap {
                Observable.just(BaseResponseEntity(1,"注册成功",null))
            }
            .compose(RxHelper.io_main())
    }

    /**
     * Has the same shape as register but without inCode, and the delay and single emission are the
     * same.
     */
    override  fun forget(phone :String,vCode:String,password :String): Observable<BaseResponseEntity<Any>>{
        return Observable.timer(1500, TimeUnit.MILLISECONDS)
            .flatMap {
                Observable.just(BaseResponseEntity(1,"找回密码成功",null))
            }
            .compose(RxHelper.io_main())
    }
}
