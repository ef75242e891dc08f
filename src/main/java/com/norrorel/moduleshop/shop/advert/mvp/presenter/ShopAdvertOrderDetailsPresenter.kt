/*
 * Presenter for an advert order details screen. loadData fetches the order entity and gives it to
 * the view, and applyRefund requests a refund, then calls onApplyRefundSuccess after a toast. Each
 * request's observer calls attachObserver in onLoadingStart.
 */
package com.norrorel.moduleshop.shop.advert.mvp.presenter

import com.en.httputil.helper.RxHttpObserver
import com.norrorel.moduleshop.shop.advert.entity.ShopAdvertOrderDetailsEntity
import com.norrorel.moduleshop.shop.advert.mvp.contract.ShopAdvertOrderDetailsContract
import com.norrorel.moduleshop.shop.advert.mvp.model.ShopAdvertOrderDetailsModel
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter

class ShopAdvertOrderDetailsPresenter :
    BaseRxMvpPresenter<ShopAdvertOrderDetailsContract.Model, ShopAdvertOrderDetailsContract.View>(),
    ShopAdvertOrderDetailsContract.Presenter {

    override fun createModel(): ShopAdvertOrderDetailsContract.Model = ShopAdvertOrderDetailsModel()

    /**
     * Shows a loading dialog for the refund request and dismisses it in onLoadingFinish. The
     * success callback runs only in onCompleted, so a failed request shows just the error toast.
     */
    override fun applyRefund(advert_id: String?) {
        model!!.applyRefund(advert_id).subscribe(object : RxHttpObserver<Any?>() {
            override fun onCompleted(msg: String?, entity: Any?) {
                view?.showToast(msg)
                view?.onApplyRefundSuccess()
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

    override fun loadData(advert_id: String?) {
        // Loads the details with no loading dialog, because onLoadingFinish has nothing to
        // dismiss.
        model!!.loadData(advert_id).subscribe(object : RxHttpObserver<ShopAdvertOrderDetailsEntity?>() {
            override fun onCompleted(msg: String?, entity: ShopAdvertOrderDetailsEntity?) {
                view?.setData(entity)
            }

            override fun onError(error: String?, code: String?) {
                view?.showToast(error)
                // A failed load is shown both as a toast and through showError, which gets a
                // Throwable built from the error text.
                view?.showError(Throwable(error),true)
            }

            override fun onLoadingFinish() {
            }

            override fun onLoadingStart() {
                attachObserver(this)
            }
        })
    }

}
