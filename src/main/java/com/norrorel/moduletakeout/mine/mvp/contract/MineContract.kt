/*
 * Defines the MVP wiring for loading shop information. The presenter calls the model's single
 * Observable and passes the resulting entity to the view's success callback.
 */
package com.norrorel.moduletakeout.mine.mvp.contract

import com.en.httputil.entity.BaseResponseEntity
import com.norrorel.moduletakeout.mine.entity.MineEntity
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter

import io.reactivex.Observable

class MineContract {

    interface Model {
        fun getShopsInfo() : Observable<BaseResponseEntity<MineEntity>>
    }

    interface View : BaseMvpView {
        fun getShopsInfoSuccess(bean : MineEntity)
    }

    abstract class Presenter : BaseRxMvpPresenter<Model , View>() {
        abstract fun getShopsInfo()
    }

}
