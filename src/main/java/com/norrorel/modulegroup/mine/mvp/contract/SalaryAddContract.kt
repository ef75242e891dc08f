/*
 * Declares the contract for adding a salary entry through two calls. getStaffData fetches a
 * StoreStaffEntity for View.getStaffData, and add sends a title, staff and do_date. The created
 * SalaryAddEntity comes back through addSuccess, and failures through error.
 */
package com.norrorel.modulegroup.mine.mvp.contract

import com.en.httputil.entity.BaseResponseEntity
import com.norrorel.modulegroup.mine.entity.SalaryAddEntity
import com.norrorel.modulegroup.mine.entity.StoreStaffEntity
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter

import io.reactivex.Observable

class SalaryAddContract {
    interface Model {
        fun getStaffData(): Observable<BaseResponseEntity<StoreStaffEntity>>
        /**
         * All three arguments are Strings, including do_date, so no type at this interface
         * enforces a date format. The same three parameters repeat on Presenter.add.
         */
        fun add(
            title: String,
            staff: String,
            do_date: String
        ): Observable<BaseResponseEntity<SalaryAddEntity>>
    }

    interface View : BaseMvpView {
        fun error(error: String)
        fun getStaffData(data: StoreStaffEntity)
        fun addSuccess(data: SalaryAddEntity)
    }

    abstract class Presenter : BaseRxMvpPresenter<Model, View>(){
        abstract fun getStaffData()
        abstract fun add(
            title: String,
            staff: String,
            do_date: String
        )
    }
}
