/*
 * Defines the Model, View and abstract Presenter for submitting feedback. The Presenter takes four
 * typed fields, but the Model takes one HashMap, so the fields are packed into a map between them.
 * onSuccess passes no data.
 */
package com.norrorel.modulemain.mine.mvp.contract

import com.en.httputil.entity.BaseResponseEntity
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter

import io.reactivex.Observable

import java.util.HashMap

class IdeaContract {

    interface Model {

        fun feedbackProblem(map: HashMap<String, Any>): Observable<BaseResponseEntity<Any>>

    }

    interface View : BaseMvpView {

        fun onSuccess()

    }

    abstract class Presenter : BaseRxMvpPresenter<Model, View>() {

        /**
         * feedback_type is an Int and the other fields are Strings, which is why the Model's map
         * values are typed Any.
         */
        abstract fun feedbackProblem(
            feedback_type: Int,
            contact_name: String,
            contact_mobile: String,
            problem_desc: String
        )
    }
}
