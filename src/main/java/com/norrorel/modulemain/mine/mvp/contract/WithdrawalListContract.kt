/*
 * Declares the roles for a paged list of WithdrawalListEntity items. The Model takes page_no and
 * page_size, and results and load states go through BaseMvpLoadView.
 */
package com.norrorel.modulemain.mine.mvp.contract

import com.en.httputil.entity.BaseResponseEntity
import com.norrorel.modulemain.mine.entity.WithdrawalListEntity
import com.xx.baseuilibrary.mvp.load.BaseMvpLoadView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter

import io.reactivex.Observable

class WithdrawalListContract{
    interface Model {
        /**
         *  提现列表
         */
        fun loadData(page_no:Int,page_size:Int):Observable<BaseResponseEntity<List<WithdrawalListEntity>>>
    }

    /**
     * Adds no members; everything the View shows comes through BaseMvpLoadView's callbacks.
     */
    interface View :BaseMvpLoadView<List<WithdrawalListEntity>>

    abstract class Presenter :BaseRxMvpPresenter<Model,View>(){
        /**
         * isRefresh is not part of the Model request, which receives only the two paging values.
         */
        abstract fun loadData(page_no:Int,page_size:Int,isRefresh: Boolean)
    }

}
