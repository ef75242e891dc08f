/*
 * Simulates login: both calls emit one fixed success entity 1500 ms after subscription and then
 * complete.
 */
package com.melnenix.appsplash.mvp.model

import com.melnenix.appsplash.mvp.contract.LoginContract
import com.xx.baseutilslibrary.entity.BaseResponseEntity
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

/**
 * @classname：LoginModel
 */
class LoginModel : LoginContract.Model {

    /**
     * Observable.timer runs on RxJava's computation scheduler by default, and no scheduler is
     * applied here, so the item arrives off the main thread unless the caller sets one.
     */
    override fun getVCode(): Observable<BaseResponseEntity<Any>> {
        return Observable.timer(1500, TimeUnit.MILLISECONDS)
            .flatMap {
                Observable.just(BaseResponseEntity(1,"发送成功",null))
            }
    }

    override  fun login(): Observable<BaseResponseEntity<Any>> {
        return Observable.timer(1500, TimeUnit.MILLISECONDS)
            .flatMap {
                Observable.just(BaseResponseEntity(1,"登录成功",null))
            }
    }


}
