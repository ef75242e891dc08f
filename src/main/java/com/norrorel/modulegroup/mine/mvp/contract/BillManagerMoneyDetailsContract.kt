/*
 * Declares the MVP contract for one bill's details, looked up by integer id. The Model returns an
 * RxJava Observable of a wrapped BillDetailsEntity, and the View is told through loading,
 * complete, error or getStartCargoList.
 */
package com.norrorel.modulegroup.mine.mvp.contract

import com.en.httputil.entity.BaseResponseEntity
import com.norrorel.modulegroup.mine.entity.BillDetailsEntity
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter

import io.reactivex.Observable

class BillManagerMoneyDetailsContract  {
    interface Model {
        fun getBillDetails(id:Int): Observable<BaseResponseEntity<BillDetailsEntity>>

    }

    interface View : BaseMvpView {
        fun loading()
        fun complete()
        fun error(error: String)
        fun getStartCargoList(data: BillDetailsEntity)

    }

    abstract class Presenter : BaseRxMvpPresenter<Model, View>(){
        abstract fun getBillDetails(id:Int)

    }
}
