/*
 * Declares the read-only MVP pieces of the rate lookup: the presenter fetches the rate setting
 * through the model's single Observable call, and the view receives a non-null RateInquiryEntity.
 */
package com.norrorel.moduleshop.mine.mvp.contract

import com.en.httputil.entity.BaseResponseEntity
import com.norrorel.moduleshop.mine.entity.RateInquiryEntity
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter
import io.reactivex.Observable

class RateInquiryContract {


    abstract class Presenter : BaseRxMvpPresenter<Model, View>() {

        abstract fun getRateSetting()
    }

    interface Model {
        fun getRateSetting(): Observable<BaseResponseEntity<RateInquiryEntity>>
    }

    interface View : BaseMvpView {

        fun getDataSuccess(bean: RateInquiryEntity)
    }
}
