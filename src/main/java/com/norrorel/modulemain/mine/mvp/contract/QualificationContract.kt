/*
 * Declares the roles for loading a single QualificationEntity with no request parameters. The
 * Presenter is expected to pass the result to the View's getDataSuccess.
 */
package com.norrorel.modulemain.mine.mvp.contract

import com.en.httputil.entity.BaseResponseEntity
import com.norrorel.modulemain.mine.entity.QualificationEntity
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter

import io.reactivex.Observable

class QualificationContract {
    interface Model{
        fun getShopArchive():Observable<BaseResponseEntity<QualificationEntity>>
    }

    interface View:BaseMvpView{
        /**
         * bean is non-null, so a missing payload must be handled before this callback is called.
         */
        fun getDataSuccess(bean:QualificationEntity)
    }
    abstract class Presenter : BaseRxMvpPresenter<Model,View>(){
        abstract fun getShopArchive()
    }
}
