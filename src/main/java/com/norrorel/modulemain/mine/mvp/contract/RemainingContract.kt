/*
 * Declares the roles for a paged list of RemainingEntity items. The Model pages by page_no and
 * page_size. The View relies entirely on the load callbacks of BaseMvpLoadView.
 */
package com.norrorel.modulemain.mine.mvp.contract

import com.en.httputil.entity.BaseResponseEntity
import com.norrorel.modulemain.mine.entity.RemainingEntity
import com.xx.baseuilibrary.mvp.load.BaseMvpLoadView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter

import io.reactivex.Observable

class RemainingContract {
    interface Model {
        /**
         *  剩余提现列表
         */
        fun loadData(
            page_no: Int,
            page_size: Int
        ): Observable<BaseResponseEntity<List<RemainingEntity>>>
    }

    /**
     * Declares no members of its own; every result and load state goes through the BaseMvpLoadView
     * contract.
     */
    interface View : BaseMvpLoadView<List<RemainingEntity>>

    abstract class Presenter : BaseRxMvpPresenter<Model, View>() {
        /**
         * isRefresh exists only here, so the Model request sees page_no and page_size alone.
         */
        abstract fun loadData(page_no: Int, page_size: Int, isRefresh: Boolean)
    }
}
