/*
 * Loads a single staff red record by id and cancels it through StaffRedDetailsModel. A load
 * failure sends its message to error. Cancel shows a loading dialog while it runs and reports a
 * failure as a toast. Each result reaches the view only while view is non-null.
 */
package com.norrorel.modulegroup.mine.mvp.presenter

import com.en.httputil.helper.RxHttpObserver
import com.norrorel.modulegroup.mine.entity.StaffRedDetailsEntity
import com.norrorel.modulegroup.mine.mvp.contract.StaffRedDetailsContract
import com.norrorel.modulegroup.mine.mvp.model.StaffRedDetailsModel

class StaffRedDetailsPresenter : StaffRedDetailsContract.Presenter() {

    override fun createModel(): StaffRedDetailsContract.Model {
        return StaffRedDetailsModel()
    }

    override fun getData(id: Int) {
        model.getData(id).subscribe(object : RxHttpObserver<StaffRedDetailsEntity>() {
            // Both hooks are empty, so the detail load runs with no loading indicator.
            override fun onLoadingStart() {
            }

            override fun onLoadingFinish() {
            }

            override fun onCompleted(msg: String?, entity: StaffRedDetailsEntity?) {
                view?.let { it.getData(entity!!) }
            }

            override fun onError(error: String?, code: String?) {
                view?.let { it.error(error!!) }
            }
        })
    }

    override fun cancel(id: Int) {
        model.cancel(id).subscribe(object : RxHttpObserver<Any>() {
            override fun onLoadingStart() {
                view?.showLoadingDialog()
            }

            override fun onLoadingFinish() {
                view?.dismissLoadingDialog()
            }

            // The cancel reply is discarded; the view learns only that cancellation finished,
            // through cancelSuccess.
            override fun onCompleted(msg: String?, entity: Any?) {
                view?.let { it.cancelSuccess() }
            }

            override fun onError(error: String?, code: String?) {
                view?.let { it.showToast(error) }
            }
        })
    }

}
