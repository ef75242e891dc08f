/*
 * Declares the contract for searching and adding staff. getData searches by a mobile string with a
 * page number and returns a StoreStaffEntity, and addStaff takes one integer id and answers with a
 * body typed Any.
 */
package com.norrorel.modulegroup.mine.mvp.contract

import com.en.httputil.entity.BaseResponseEntity
import com.norrorel.modulegroup.mine.entity.StoreStaffEntity
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter

import io.reactivex.Observable

class StoreStaffAddContract {
    interface Model {
        /**
         * Search results use StoreStaffEntity, the same type that StoreStaffManagerContract and
         * SalaryAddContract use for staff data.
         */
        fun getData(mobile: String, page: Int): Observable<BaseResponseEntity<StoreStaffEntity>>
        fun addStaff(id: Int): Observable<BaseResponseEntity<Any>>
    }

    interface View : BaseMvpView {
        fun loading()
        fun complete()
        fun error(error: String)
        fun getData(data: StoreStaffEntity)
    }

    abstract class Presenter : BaseRxMvpPresenter<Model, View>(){
        abstract fun getData(mobile: String, page: Int)
        abstract fun addStaff(id: Int)
    }
}
