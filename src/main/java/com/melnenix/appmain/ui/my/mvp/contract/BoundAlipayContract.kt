/*
 * Binds an Alipay account from a name and an account string. The model request returns an
 * Observable whose payload is Any, the view's success callback takes no argument, and the abstract
 * presenter is typed on both.
 */
package com.melnenix.appmain.ui.my.mvp.contract

import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter
import com.xx.baseutilslibrary.entity.BaseResponseEntity

import io.reactivex.Observable

/**
 * 功能：绑定支付宝
 */
class BoundAlipayContract {
    interface BoundAlipayView : BaseMvpView {
        fun boundSuccess()
    }
    interface BoundAlipayModel {
        fun boundAlipay(name : String , account : String) : Observable<BaseResponseEntity<Any>>
    }
    abstract class BoundAlipayPersenter : BaseRxMvpPresenter<BoundAlipayModel,BoundAlipayView>() {
        abstract fun boundAlipay(name : String , account : String)
    }
}
