/*
 * Lists specs and deletes one by id, routing the RxHttpObserver callbacks of each model request to
 * the view. The list fetch drives the view's loading and complete page states. Deletion uses a
 * loading dialog and toasts instead. Each onLoadingStart passes the observer to attachObserver
 * before any UI change.
 */
package com.norrorel.modulegroup.mine.mvp.presenter

import com.en.httputil.helper.RxHttpObserver
import com.norrorel.modulegroup.mine.entity.AllianceSpecEntity
import com.norrorel.modulegroup.mine.mvp.contract.AllianceSpecManagerContract
import com.norrorel.modulegroup.mine.mvp.model.AllianceSpecManagerModel

class AllianceSpecManagerPresenter : AllianceSpecManagerContract.Presenter() {

    override fun createModel(): AllianceSpecManagerContract.Model = AllianceSpecManagerModel()

    override fun getData() {
        model.getData()
            .subscribe(object : RxHttpObserver<List<AllianceSpecEntity>>() {
                override fun onCompleted(msg: String?, entity: List<AllianceSpecEntity>?) {
                    // On success the entity must be non-null, or the !! throws.
                    view?.getData(entity!!)
                }

                override fun onError(error: String?, code: String?) {
                    view?.error(error!!)
                }

                override fun onLoadingFinish() {
                    view?.complete()
                }

                override fun onLoadingStart() {
                    attachObserver(this)
                    view?.loading()
                }

            })
    }

    /**
     * On success only the server message is toasted. This method does not fetch the list again, so
     * the deleted spec stays listed until getData runs.
     */
    override fun delSpec(id: Int) {
        model.delSpec(id)
            .subscribe(object : RxHttpObserver<Any>() {
                override fun onCompleted(msg: String?, entity: Any?) {
                    view?.showToast(msg)
                }

                override fun onError(error: String?, code: String?) {
                    view?.showToast(error)
                }

                override fun onLoadingFinish() {
                    view?.dismissLoadingDialog()
                }

                override fun onLoadingStart() {
                    attachObserver(this)
                    view?.showLoadingDialog()
                }

            })
    }

}
