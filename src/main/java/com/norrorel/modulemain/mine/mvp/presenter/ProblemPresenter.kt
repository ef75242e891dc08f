/*
 * Loads the common-problem list for the given problemType through ProblemModel and hands a
 * non-null list to view.getProblemSuccess, showing a loading dialog while the request runs.
 */
package com.norrorel.modulemain.mine.mvp.presenter

import com.en.httputil.helper.RxHttpObserver
import com.en.libcommon.entity.ProblemEntity
import com.norrorel.modulemain.mine.mvp.contract.ProblemContract
import com.norrorel.modulemain.mine.mvp.model.ProblemModel

class ProblemPresenter : ProblemContract.Presenter() {

    override fun createModel(): ProblemContract.Model {
        return ProblemModel()
    }

    //获取常见问题
    override fun getProblem(problemType: String) {
        model.getProblem(problemType).subscribe(object : RxHttpObserver<List<ProblemEntity>>() {
            override fun onCompleted(msg: String?, entity: List<ProblemEntity>?) {
                // A null list is skipped, so the view receives no success callback for it.
                entity?.let { view?.getProblemSuccess(it) }
            }

            override fun onError(error: String?, code: String?) {
                view?.showToast(error)
                // onError dismisses the loading dialog itself, in addition to the dismissal in
                // onLoadingFinish.
                view?.dismissLoadingDialog()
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
