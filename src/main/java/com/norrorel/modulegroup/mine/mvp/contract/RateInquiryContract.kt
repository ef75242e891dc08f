/*
 * Declares the contract for reading rate settings. getRateSetting takes no arguments and returns a
 * wrapped RateInquiryEntity, and the View declares only getDataSuccess, so this contract has no
 * error or progress callback.
 */
package com.norrorel.modulegroup.mine.mvp.contract

import com.en.httputil.entity.BaseResponseEntity
import com.norrorel.modulegroup.mine.entity.RateInquiryEntity
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter

import io.reactivex.Observable

class RateInquiryContract {
    interface Model {
        fun getRateSetting(): Observable<BaseResponseEntity<RateInquiryEntity>>

    }

    interface View : BaseMvpView {
        fun getDataSuccess(bean: RateInquiryEntity)


    }

    abstract class Presenter : BaseRxMvpPresenter<Model, View>(){
        abstract fun getRateSetting()

    }
}
