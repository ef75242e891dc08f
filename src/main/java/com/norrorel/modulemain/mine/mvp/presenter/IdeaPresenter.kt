/*
 * Submits a feedback form through IdeaModel and tells the view when it was accepted, with the
 * loading, error and completion callbacks driving the dialog, a toast and view.onSuccess.
 */
package com.norrorel.modulemain.mine.mvp.presenter

import com.en.httputil.helper.RxHttpObserver
import com.norrorel.modulemain.mine.mvp.contract.IdeaContract
import com.norrorel.modulemain.mine.mvp.model.IdeaModel

import java.util.HashMap

class IdeaPresenter : IdeaContract.Presenter() {
    override fun createModel() = IdeaModel()


    override fun feedbackProblem(feedback_type: Int, contact_name: String, contact_mobile: String, problem_desc: String) {
        // The map holds Any, so feedback_type goes in as an Int while the other three fields stay
        // strings.
        val map = HashMap<String, Any>().apply {
            put("feedback_type",feedback_type)
            put("contact_name",contact_name)
            put("contact_mobile",contact_mobile)
            put("problem_desc",problem_desc)
        }
        model.feedbackProblem(map).subscribe(object : RxHttpObserver<Any>() {
            override fun onCompleted(msg: String?, entity: Any?) {
               view?.onSuccess()
            }

            // On failure only the toast is shown and onSuccess is not called.
            override fun onError(error: String?, code: String?) {
                view?.showToast(error)
            }

            override fun onLoadingStart() {
                attachObserver(this)
                view?.showLoadingDialog()
            }

            override fun onLoadingFinish() {
                view?.dismissLoadingDialog()
            }
        })
    }
}
