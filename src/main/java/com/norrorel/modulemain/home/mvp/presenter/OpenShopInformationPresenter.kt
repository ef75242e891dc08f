/*
 * Loads shop information from the model and passes it to the view, and also submits a parameter
 * map through commitInformation. Both requests use an RxHttpObserver that registers itself with
 * attachObserver when loading starts and shows any error text as a toast.
 */
package com.norrorel.modulemain.home.mvp.presenter

import com.en.httputil.helper.RxHttpObserver
import com.norrorel.modulemain.home.entity.InformationEntity
import com.norrorel.modulemain.home.mvp.contract.OpenShopInformationContract
import com.norrorel.modulemain.home.mvp.model.OpenShopInformationModel

class OpenShopInformationPresenter : OpenShopInformationContract.Presenter() {

    override fun createModel(): OpenShopInformationModel {
        return OpenShopInformationModel()
    }

    override fun getInformation() {
        model.getInformation().subscribe(object : RxHttpObserver<InformationEntity>() {
            override fun onLoadingStart() {
                attachObserver(this)
            }

            override fun onLoadingFinish() {
            }

            // Only a non-null entity reaches getInformationSuccess, and a null one ends the
            // request with no view call.
            override fun onCompleted(msg: String?, entity: InformationEntity?) {
                entity?.let {
                    view?.getInformationSuccess(it)
                }
            }

            override fun onError(error: String?, code: String?) {
                view?.showToast(error)
            }

        })
    }

    override fun commitInformation() {
        val params = HashMap<String, Any>()
        model.commitInformation(params).subscribe(object : RxHttpObserver<Any>() {
            override fun onLoadingStart() {
                attachObserver(this)
            }

            override fun onLoadingFinish() {

            }

            override fun onCompleted(msg: String?, entity: Any?) {
            }

            // Errors are the only outcome of commitInformation that reaches the view.
            override fun onError(error: String?, code: String?) {
                view?.showToast(error)
            }

        })
    }
}
