/*
 * Declares a single-call contract: a parameterless Model call fetches shop information as a
 * MineEntity, the Presenter has one trigger for it, and the View has one success callback, with no
 * loading or error callbacks declared.
 */
package com.norrorel.modulegroup.mine.mvp.contract

import com.en.httputil.entity.BaseResponseEntity
import com.norrorel.modulegroup.mine.entity.MineEntity
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter

import io.reactivex.Observable

class MineContract {
    interface Model {
        fun getShopsInfo(): Observable<BaseResponseEntity<MineEntity>>
    }

    interface View : BaseMvpView {
        fun getShopsInfoSuccess(bean: MineEntity)
    }

    abstract class Presenter : BaseRxMvpPresenter<Model, View>(){
        abstract fun getShopsInfo()
    }
}
