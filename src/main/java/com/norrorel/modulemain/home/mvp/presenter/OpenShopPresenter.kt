/*
 * Loads the shop explanation for the open-shop screen. getData subscribes to the model's request,
 * passes the possibly null ShopExplainEntity to view.getDataSuccess, and shows the error text as a
 * toast on failure.
 */
package com.norrorel.modulemain.home.mvp.presenter

import com.en.httputil.helper.RxHttpObserver
import com.norrorel.modulemain.home.entity.ShopExplainEntity
import com.norrorel.modulemain.home.mvp.contract.OpenShopContract
import com.norrorel.modulemain.home.mvp.model.OpenShopModel

class OpenShopPresenter : OpenShopContract.Presenter() {
    override fun getData() {

        model.getData().subscribe(object : RxHttpObserver<ShopExplainEntity>() {
            override fun onCompleted(msg: String?, t: ShopExplainEntity?) {
                view?.getDataSuccess(t)
            }

            override fun onError(error: String?, code: String?) {
                view?.showToast(error)
            }

            override fun onLoadingStart() {
                // The observer passes itself to attachObserver as loading starts.
                attachObserver(this)
            }

            override fun onLoadingFinish() {
            }

        })

    }

    override fun createModel(): OpenShopModel = OpenShopModel()
}
