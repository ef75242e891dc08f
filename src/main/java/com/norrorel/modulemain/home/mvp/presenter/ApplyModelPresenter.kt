/*
 * Asks the model to open a shop module of the given type and routes the outcome to the view. A
 * loading dialog opens when the request starts and closes when it finishes, a returned entity goes
 * to applySuccess, and any error is shown as a toast. The observer registers itself with
 * attachObserver as soon as loading begins.
 */
package com.norrorel.modulemain.home.mvp.presenter

import com.en.httputil.helper.RxHttpObserver
import com.norrorel.modulemain.home.entity.AppleShopModuleEntity
import com.norrorel.modulemain.home.mvp.contract.ApplyModelContract
import com.norrorel.modulemain.home.mvp.model.ApplyModelModel

class ApplyModelPresenter : ApplyModelContract.Presenter() {

    override fun createModel(): ApplyModelModel = ApplyModelModel()

    /**
     * 申请开通店铺
     */
    override fun applyShopModule(shop_type: Int) {
        model?.applyShopModule(shop_type)?.subscribe(object : RxHttpObserver<AppleShopModuleEntity>() {
            override fun onCompleted(msg: String?, entity: AppleShopModuleEntity?) {
                // A success with a null entity is dropped, so the view gets no callback in that
                // case.
                entity?.let { view?.applySuccess(it) }
            }

            override fun onError(error: String?, code: String?) {
                view?.showToast(error)
            }

            override fun onLoadingStart() {
                view?.showLoadingDialog()
                attachObserver(this)
            }

            override fun onLoadingFinish() {
                view?.dismissLoadingDialog()
            }

        })
    }
}
