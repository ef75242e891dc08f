/*
 * Declares the MVP contract for a paged list of TimeLimitedHistoryEntity filtered by an integer
 * status, with results delivered to a BaseMvpLoadView.
 */
package com.norrorel.moduleshop.shop.mvp.contract

import com.en.httputil.entity.BaseResponseEntity
import com.norrorel.moduleshop.shop.entity.TimeLimitedHistoryEntity
import com.xx.baseuilibrary.mvp.load.BaseMvpLoadView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter

import io.reactivex.Observable

class TimeLimitedHistoryContract {
    interface View : BaseMvpLoadView<List<TimeLimitedHistoryEntity>>

    interface Model {
        fun getData(status: Int, page_no: Int, page_size: Int): Observable<BaseResponseEntity<List<TimeLimitedHistoryEntity>>>
    }

    abstract class Presenter : BaseRxMvpPresenter<Model, View>() {
        /**
         * Takes the Model's arguments plus isRefresh, which is not passed on to the Model.
         */
        abstract fun getData(status: Int, page_no: Int, page_size: Int, isRefresh: Boolean)
    }
}
