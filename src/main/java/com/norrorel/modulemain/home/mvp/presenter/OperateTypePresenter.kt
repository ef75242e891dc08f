/*
 * Requests the list of operate types for a given module type through the model and passes it to
 * the view. Errors become toasts, and no loading dialog is shown or closed.
 */
package com.norrorel.modulemain.home.mvp.presenter

import com.en.httputil.helper.RxHttpObserver
import com.norrorel.modulemain.home.entity.OperateTypeEntity
import com.norrorel.modulemain.home.mvp.model.OperateTypeModel
import com.norrorel.modulemain.mine.mvp.contract.OperateTypeContract

class OperateTypePresenter : OperateTypeContract.Presenter() {
    override fun getData(moduleType: Int) {
        model.getData(moduleType).subscribe(object : RxHttpObserver<List<OperateTypeEntity>>() {
            override fun onCompleted(msg: String?, entity: List<OperateTypeEntity>?) {
                // A null list is dropped silently, so the view is told nothing.
                entity?.let { view?.getDataSuccess(it) }
            }

            override fun onError(error: String?, code: String?) {
                view?.showToast(error)
            }

            override fun onLoadingFinish() {

            }

            override fun onLoadingStart() {
                // The observer is registered when the request starts, the same way as in the other
                // presenter.
                attachObserver(this)
            }
        })
    }

    override fun createModel(): OperateTypeModel {
        return OperateTypeModel()
    }
}
