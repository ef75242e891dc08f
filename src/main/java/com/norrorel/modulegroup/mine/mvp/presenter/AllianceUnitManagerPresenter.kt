/*
 * Reads and saves a unit setting through the model from createModel. getData shows the view's
 * loading and complete states and needs a non-null entity on success. setUnit toggles no loading
 * state and reports both success and failure only as toasts.
 */
package com.norrorel.modulegroup.mine.mvp.presenter

import com.en.httputil.helper.RxHttpObserver
import com.norrorel.modulegroup.mine.entity.AllianceUnitEntity
import com.norrorel.modulegroup.mine.mvp.contract.AllianceUnitManagerContract
import com.norrorel.modulegroup.mine.mvp.model.AllianceUnitManagerModel

class AllianceUnitManagerPresenter : AllianceUnitManagerContract.Presenter() {

    override fun createModel(): AllianceUnitManagerContract.Model = AllianceUnitManagerModel()

    /**
     * Sends the single unit string. The view is not refreshed, so the screen keeps its current
     * data unless getData is called again.
     */
    override fun setUnit(unit: String) {
        model.setUnit(unit)
            .subscribe(object : RxHttpObserver<Any>() {
                override fun onCompleted(msg: String?, entity: Any?) {
                    view?.showToast(msg)
                }

                override fun onError(error: String?, code: String?) {
                    view?.showToast(error)
                }

                // Both loading callbacks are left empty, so the save runs with no visible
                // progress.
                override fun onLoadingFinish() {

                }

                override fun onLoadingStart() {

                }

            })
    }

    override fun getData() {
        model.getData()
            .subscribe(object : RxHttpObserver<AllianceUnitEntity>() {
                override fun onCompleted(msg: String?, entity: AllianceUnitEntity?) {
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

}
