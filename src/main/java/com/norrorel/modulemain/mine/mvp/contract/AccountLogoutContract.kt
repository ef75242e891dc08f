/*
 * Defines the Model, View and abstract Presenter for logging off an account. The logoff_remark
 * string goes from Presenter to Model, the response body is typed Any, and logoutSuccess passes no
 * data to the View.
 */
package com.norrorel.modulemain.mine.mvp.contract

import com.en.httputil.entity.BaseResponseEntity
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter

import io.reactivex.Observable

class AccountLogoutContract {
    interface Model {
        fun logout(logoff_remark:String): Observable<BaseResponseEntity<Any>>
    }

    interface View : BaseMvpView {
        fun logoutSuccess()
    }

    abstract class Presenter : BaseRxMvpPresenter<Model, View>() {

        abstract fun logout(logoff_remark:String)
    }
}
