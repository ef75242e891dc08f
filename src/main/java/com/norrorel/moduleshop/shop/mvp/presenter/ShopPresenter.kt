/*
 * Requests the single OperateIndexEntity behind the shop front page and hands it, possibly null,
 * to the view's onSuccess. A loading dialog is shown when loading starts and dismissed when it
 * finishes. Failures only toast the error text and leave the view's current data as it was.
 */
package com.norrorel.moduleshop.shop.mvp.presenter

import com.en.httputil.helper.RxHttpObserver
import com.norrorel.moduleshop.shop.entity.OperateIndexEntity
import com.norrorel.moduleshop.shop.mvp.contract.ShopContract
import com.norrorel.moduleshop.shop.mvp.model.ShopModel

class ShopPresenter : ShopContract.Presenter() {
    override fun getData() {

        model.getData().subscribe(object : RxHttpObserver<OperateIndexEntity>() {
            override fun onCompleted(msg: String?, entity: OperateIndexEntity?) {
                view?.onSuccess(entity)
            }

            override fun onError(error: String?, code: String?) {
                view?.showToast(error)
            }

            override fun onLoadingStart() {
                attachObserver(this)
                view?.showLoadingDialog()
            }

            override fun onLoadingFinish() {
                view?.dismissLoadingDialog()
            }
        })
    }

    override fun createModel(): ShopModel {
        return ShopModel()
    }
}
