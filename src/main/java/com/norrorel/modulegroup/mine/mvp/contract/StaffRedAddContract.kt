/*
 * Declares the contract for creating an entry through addStaffRed, which posts title, staff,
 * bonus_date and amount. getData fetches staff as a StoreStaffEntity, delivered to
 * View.getStaffList. The created record comes back as StaffRedListEntity.DataBean, a type nested
 * in the entity that StaffRedContract's list returns, and reaches the View through addSuccess.
 */
package com.norrorel.modulegroup.mine.mvp.contract

import com.en.httputil.entity.BaseResponseEntity
import com.norrorel.modulegroup.mine.entity.StaffRedListEntity
import com.norrorel.modulegroup.mine.entity.StoreStaffEntity
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter

import io.reactivex.Observable

class StaffRedAddContract {
    interface Model {
        fun getData(): Observable<BaseResponseEntity<StoreStaffEntity>>
        /**
         * amount is passed as a String like the other three fields, so no numeric type is enforced
         * at this interface.
         */
        fun addStaffRed(
            title: String,
            staff: String,
            bonus_date: String,
            amount: String
        ): Observable<BaseResponseEntity<StaffRedListEntity.DataBean>>
    }

    interface View : BaseMvpView {
        fun loading()
        fun complete()
        fun error(error: String)
        fun getStaffList(data: StoreStaffEntity)
        fun addSuccess(data: StaffRedListEntity.DataBean)
    }

    abstract class Presenter : BaseRxMvpPresenter<Model, View>(){
        abstract fun getData()
        abstract fun addStaffRed(
            title: String,
            staff: String,
            bonus_date: String,
            amount: String
        )
    }
}
