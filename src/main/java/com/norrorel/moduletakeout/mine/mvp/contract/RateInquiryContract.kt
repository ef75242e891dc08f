/*
 * Defines read-only MVP wiring for rate settings. The presenter fetches them through the model's
 * Observable and passes the entity to the view, and no save operation is declared.
 */
package com.norrorel.moduletakeout.mine.mvp.contract

import com.en.httputil.entity.BaseResponseEntity
import com.norrorel.moduletakeout.mine.entity.RateInquiryEntity
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter

import io.reactivex.Observable

class RateInquiryContract {

    interface Model {
        fun getRateSetting() : Observable<BaseResponseEntity<RateInquiryEntity>>
    }

    interface View : BaseMvpView {
        fun getDataSuccess(bean : RateInquiryEntity)
    }

    abstract class Presenter : BaseRxMvpPresenter<Model , View>() {
        abstract fun getRateSetting()
    }

}
