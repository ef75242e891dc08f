/*
 * Loads one salary record by id and cancels it, both through SalaryDetailsModel and both keyed by
 * the same id. The load runs without a dialog and reports failures through error. Cancel brackets
 * its request with a loading dialog and reports failures as a toast. Every view call is skipped
 * when view is null, so a detached screen receives nothing.
 */
package com.norrorel.modulegroup.mine.mvp.presenter

import com.en.httputil.helper.RxHttpObserver
import com.norrorel.modulegroup.mine.entity.SalaryDetailsEntity
import com.norrorel.modulegroup.mine.mvp.contract.SalaryDetailsContract
import com.norrorel.modulegroup.mine.mvp.model.SalaryDetailsModel

class SalaryDetailsPresenter : SalaryDetailsContract.Presenter() {

    override fun createModel(): SalaryDetailsContract.Model {
        return SalaryDetailsModel()
    }

    override fun getData(id: Int) {
        model.getData(id).subscribe(object : RxHttpObserver<SalaryDetailsEntity>() {
            override fun onLoadingStart() {
                attachObserver(this)
            }

            override fun onLoadingFinish() {
            }

            override fun onCompleted(msg: String?, entity: SalaryDetailsEntity?) {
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
                attachObserver(this)
                view?.showLoadingDialog()
            }

            override fun onLoadingFinish() {
                view?.dismissLoadingDialog()
            }

            // The cancel response body is ignored, and any completed response counts as success.
            override fun onCompleted(msg: String?, entity: Any?) {
                view?.let { it.cancelSuccess() }
            }

            override fun onError(error: String?, code: String?) {
                view?.let { it.showToast(error) }
            }
        })
    }
}
