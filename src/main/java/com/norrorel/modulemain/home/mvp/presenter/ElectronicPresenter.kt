/*
 * Sends two requests for the shop-module application: opening a module of a given type and
 * submitting the application. Each one passes its result, null or not, to the matching view
 * method. Errors appear as toasts, and no loading dialog is shown. Each observer registers itself
 * with attachObserver when loading starts.
 */
package com.norrorel.modulemain.home.mvp.presenter

import com.en.httputil.helper.RxHttpObserver
import com.norrorel.modulemain.home.entity.AppleShopModuleEntity
import com.norrorel.modulemain.home.entity.ElectronicEntity
import com.norrorel.modulemain.home.mvp.contract.ElectronicContract
import com.norrorel.modulemain.home.mvp.model.ElectronicModel

class ElectronicPresenter : ElectronicContract.Presenter() {

    override fun createModel(): ElectronicModel = ElectronicModel()


    override fun applyShopModule(modelType: Int) {
        model?.applyShopModule(modelType)?.subscribe(object : RxHttpObserver<AppleShopModuleEntity?>() {
            override fun onError(error: String?, code: String?) {
                view?.showToast(error)
            }

            override fun onLoadingStart() {
                attachObserver(this)
            }

            override fun onLoadingFinish() {

            }

            override fun onCompleted(msg: String?, entity: AppleShopModuleEntity?) {
                // Inside apply the view is the innermost receiver, so this call resolves to the
                // view's applyShopModule(entity), not to this presenter's applyShopModule(Int).
                view?.apply {
                    applyShopModule(entity)
                }
            }

        })
    }

    override fun commitApply() {
        model?.commitApply()?.subscribe(object : RxHttpObserver<ElectronicEntity?>() {
            override fun onError(error: String?, code: String?) {
                view?.showToast(error)
            }

            override fun onLoadingStart() {
                attachObserver(this)
            }

            override fun onLoadingFinish() {

            }

            // The submit result, possibly null, goes straight to applySuccess.
            override fun onCompleted(msg: String?, entity: ElectronicEntity?) {
                view?.apply {
                    applySuccess(entity)
                }
            }

        })
    }
}
