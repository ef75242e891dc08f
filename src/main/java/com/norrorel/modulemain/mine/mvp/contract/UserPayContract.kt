/*
 * Declares the roles for fetching a single String from the server with no parameters. The
 * Presenter is expected to forward it to the View.
 */
package com.norrorel.modulemain.mine.mvp.contract

import com.en.httputil.entity.BaseResponseEntity
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter

import io.reactivex.Observable

class UserPayContract {
    interface Model{
        fun getShopCode():Observable<BaseResponseEntity<String>>
    }

    interface View: BaseMvpView{
        /**
         * Takes a nullable String, so a response without data can be passed on as null.
         */
        fun getDataSuccess(entity:String?)
    }
    abstract class Presenter : BaseRxMvpPresenter<Model,View>(){
        abstract fun getShopCode()
    }
}
