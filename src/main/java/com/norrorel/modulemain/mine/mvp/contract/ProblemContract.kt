/*
 * Declares the roles for loading a list of ProblemEntity items by problemType. The View is a
 * BaseMvpLoadView over that same list type, so load-state handling comes from the base view.
 */
package com.norrorel.modulemain.mine.mvp.contract

import com.en.httputil.entity.BaseResponseEntity
import com.en.libcommon.entity.ProblemEntity
import com.xx.baseuilibrary.mvp.load.BaseMvpLoadView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter

import io.reactivex.Observable

class ProblemContract {
    interface Model {
        /**
         * 意见反馈
         */
        fun getProblem(problemType: String): Observable<BaseResponseEntity<List<ProblemEntity>>>
    }

    /**
     * Adds getProblemSuccess next to the load callbacks inherited from BaseMvpLoadView, and both
     * are typed on List<ProblemEntity>.
     */
    interface View :BaseMvpLoadView<List<ProblemEntity>>{
        fun getProblemSuccess(data: List<ProblemEntity>)
    }

    abstract class Presenter : BaseRxMvpPresenter<Model, View>() {
        abstract fun getProblem(problemType: String)
    }
}
