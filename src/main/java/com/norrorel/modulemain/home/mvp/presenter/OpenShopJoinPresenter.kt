/*
 * Drives the open-shop join screen by forwarding each request to OpenShopJoinModel and routing the
 * network result back to the view. Each of the four requests subscribes an RxHttpObserver. On
 * success it calls a view callback, on error it shows the error text through view.showToast, and
 * at loading start it passes itself to attachObserver. Every view call uses a safe call, so
 * results that arrive while the view is null are dropped.
 */
package com.norrorel.modulemain.home.mvp.presenter

import com.blankj.utilcode.util.ToastUtils
import com.en.httputil.helper.RxHttpObserver
import com.norrorel.modulemain.home.entity.AppleShopModuleEntity
import com.norrorel.modulemain.home.entity.ElectronicEntity
import com.norrorel.modulemain.home.entity.OpenShopJoinEntity
import com.norrorel.modulemain.home.mvp.contract.OpenShopJoinContract
import com.norrorel.modulemain.home.mvp.model.OpenShopJoinModel

class OpenShopJoinPresenter : OpenShopJoinContract.Presenter() {
    /**
     * Sends delivery_service and cooking_time to the model. The response is typed Any and its body
     * is ignored, so only completion matters and it triggers updateSuccess.
     */
    override fun updateJionData(delivery_service: Int, cooking_time: String) {
        model.updateJionData(delivery_service, cooking_time)
            .subscribe(object : RxHttpObserver<Any>() {
                override fun onCompleted(msg: String?, entity: Any?) {
                    view?.updateSuccess()
                }

                override fun onError(error: String?, code: String?) {
                    view?.showToast(error)
                }

                override fun onLoadingStart() {
                    // The observer hands itself to attachObserver when loading starts, before any
                    // result or error can arrive.
                    attachObserver(this)
                }

                override fun onLoadingFinish() {
                }

            })
    }

    override fun applyShopModule(shop_type: Int) {
        model.applyShopModule(shop_type)
            .subscribe(object : RxHttpObserver<AppleShopModuleEntity>() {
                override fun onCompleted(msg: String?, entity: AppleShopModuleEntity?) {
                    // The success toast goes through ToastUtils directly rather than the view, so
                    // it shows even when the view is null, and it is shown before applySuccess
                    // runs.
                    ToastUtils.showShort("申请提交成功")
                    view?.applySuccess()
                }

                override fun onError(error: String?, code: String?) {
                    view?.showToast(error)
                }

                override fun onLoadingStart() {
                    attachObserver(this)
                }

                override fun onLoadingFinish() {
                }

            })
    }

    override fun getJionData() {
        model.getJionData()
            .subscribe(object : RxHttpObserver<OpenShopJoinEntity>() {
                override fun onCompleted(msg: String?, t: OpenShopJoinEntity?) {
                    // The entity is passed on as received and may be null, so getDataSuccess has
                    // to handle null.
                    view?.getDataSuccess(t)
                }

                override fun onError(error: String?, code: String?) {
                    view?.showToast(error)
                }

                override fun onLoadingStart() {
                    attachObserver(this)
                }

                override fun onLoadingFinish() {
                }

            })
    }

    override fun commitApply() {
        model.commitApply()
            .subscribe(object : RxHttpObserver<ElectronicEntity>() {
                override fun onCompleted(msg: String?, t: ElectronicEntity?) {
                }

                override fun onError(error: String?, code: String?) {
                    view?.showToast(error)
                }

                override fun onLoadingStart() {
                    attachObserver(this)
                }

                override fun onLoadingFinish() {
                }

            })
    }

    /**
     * Returns a new OpenShopJoinModel on each call.
     */
    override fun createModel(): OpenShopJoinModel = OpenShopJoinModel()

}
