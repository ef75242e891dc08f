/*
 * Declares the contract for managing staff under a top id. The list and delete calls need topId,
 * fetching candidates takes custom_uid, and addStaff2 takes a top id plus ids as a single String.
 * Loading, complete and error are declared on the View for all of them.
 */
package com.norrorel.modulegroup.mine.mvp.contract

import com.en.httputil.entity.BaseResponseEntity
import com.norrorel.modulegroup.mine.entity.StoreStaffEntity
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter

import io.reactivex.Observable

class StoreStaffManagerContract {
    interface Model {
        fun getData(page: Int, topId: Int): Observable<BaseResponseEntity<StoreStaffEntity>>
        fun del(id: Int, topId: Int): Observable<BaseResponseEntity<Any>>
        fun getAddData(custom_uid: Int): Observable<BaseResponseEntity<StoreStaffEntity>>
        fun addStaff2(idTop: Int, id: String): Observable<BaseResponseEntity<Any>>
    }

    interface View : BaseMvpView {
        fun loading()
        fun complete()
        fun error(error: String)
        fun getData(data: StoreStaffEntity)
        fun getAddData(data: StoreStaffEntity)
        /**
         * Presenter.getData and del take no topId, while their Model calls need one. This View
         * method is the member in the contract that returns that Int.
         */
        fun getTopId(): Int
    }

    abstract class Presenter : BaseRxMvpPresenter<Model, View>(){
        abstract fun getData(page: Int)
        abstract fun del(id: Int)
        abstract fun getAddData(custom_uid: Int)
        /**
         * Pairs with Model.addStaff2, matching its parameter types under a different name, with
         * ids passed as one String rather than a list.
         */
        abstract fun getAddStaff(idTop: Int, ids: String)
    }
}
