/*
 * Declares the contract for a paged list. getData takes only a page number and returns a
 * StaffRedListEntity, which the View receives through getStaffList, with loading, complete and
 * error callbacks declared around the request.
 */
package com.norrorel.modulegroup.mine.mvp.contract

import com.en.httputil.entity.BaseResponseEntity
import com.norrorel.modulegroup.mine.entity.StaffRedListEntity
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter

import io.reactivex.Observable

class StaffRedContract {
    interface Model {
        fun getData(page: Int): Observable<BaseResponseEntity<StaffRedListEntity>>
    }

    interface View : BaseMvpView {
        fun loading()
        fun complete()
        fun error(error: String)
        fun getStaffList(data: StaffRedListEntity)
    }

    abstract class Presenter : BaseRxMvpPresenter<Model, View>(){
        abstract fun getData(page: Int)
    }
}
