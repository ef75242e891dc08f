/*
 * Simulates the phone-binding backend: each call waits 1500 ms on an Rx timer, then emits one
 * fixed success entity built from 1, a message and null, and passes it through RxHelper.io_main().
 */
package com.melnenix.appsplash.mvp.model

import com.melnenix.appsplash.mvp.contract.BindPhoneContract
import com.xx.baseutilslibrary.entity.BaseResponseEntity
import com.xx.baseutilslibrary.network.rx.RxHelper
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

/**
 * @classname：BindPhoneModel
 */
class BindPhoneModel : BindPhoneContract.Model {

    override fun getVCode(): Observable<BaseResponseEntity<Any>> {
        return Observable.timer(1500, TimeUnit.MILLISECONDS)
            .flatMap {
                Observable.just(BaseResponseEntity(1,"发送成功",null))
            }
            .compose(RxHelper.io_main())
    }

    override  fun bindPhone(): Observable<BaseResponseEntity<Any>> {
        return Observable.timer(1500, TimeUnit.MILLISECONDS)
            .flatMap {
                Observable.just(BaseResponseEntity(1,"绑定成功",null))
            }
            .compose(RxHelper.io_main())
    }
}
