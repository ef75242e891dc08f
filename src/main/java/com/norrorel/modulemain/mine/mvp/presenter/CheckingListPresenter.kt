/*
 * Loads the checking list for an optional date range and hands the list, or null, to the view. The
 * loading dialog opens when loading starts and is dismissed both in onError and in
 * onLoadingFinish.
 */
package com.norrorel.modulemain.mine.mvp.presenter

import com.en.httputil.helper.RxHttpObserver
import com.norrorel.modulemain.mine.entity.CheckingEntity
import com.norrorel.modulemain.mine.mvp.contract.CheckingListContract
import com.norrorel.modulemain.mine.mvp.model.CheckingListModel

class CheckingListPresenter : CheckingListContract.Presenter() {
    override fun createModel(): CheckingListModel {
        return CheckingListModel()
    }

    /**
     * start_time and end_time are nullable and forwarded as they are, so an open range is left to
     * the model and server to interpret.
     */
    override fun getData(start_time: String?, end_time: String?) {
        model.getData(start_time, end_time)
                .subscribe(object : RxHttpObserver<List<CheckingEntity>>() {
                    override fun onLoadingStart() {
                        attachObserver(this)
                        view?.showLoadingDialog()
                    }

                    override fun onCompleted(msg: String?, entity: List<CheckingEntity>?) {
                        view?.onSuccess(entity)
                    }

                    override fun onError(error: String?, code: String?) {
                        view?.showToast(error)
                        view?.dismissLoadingDialog()
                    }

                    override fun onLoadingFinish() {
                        view?.dismissLoadingDialog()
                    }

                })
    }

}
