/*
 * Backs the advert order details page. loadData fetches the order for an advert id and hands it to
 * the view, while applyRefund sends a refund request for that id. Both hand their observer to
 * attachObserver when loading starts, but only the refund request shows a blocking dialog.
 */
package com.norrorel.moduletakeout.shop.advert.mvp.presenter

import com.en.httputil.helper.RxHttpObserver
import com.norrorel.moduletakeout.shop.advert.entity.TakeOutAdvertOrderDetailsEntity
import com.norrorel.moduletakeout.shop.advert.mvp.contract.TakeOutAdvertOrderDetailsContract
import com.norrorel.moduletakeout.shop.advert.mvp.model.TakeOutAdvertOrderDetailsModel
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter

/**
 * 外卖广告订单详情Presenter
 */
class TakeOutAdvertOrderDetailsPresenter : BaseRxMvpPresenter<TakeOutAdvertOrderDetailsContract.Model, TakeOutAdvertOrderDetailsContract.View>(), TakeOutAdvertOrderDetailsContract.Presenter {
    /**
     * 申请退款
     */
    override fun applyRefund(advert_id: String?) {
        // The advert id is passed on unchanged, null included, because this presenter does no
        // check on it.
        model
                .applyRefund(advert_id)
                .subscribe(object : RxHttpObserver<Any>() {
                    // On success the view gets a toast and closes the page.
                    override fun onCompleted(msg: String?, entity: Any?) {
                        view?.showToast(msg)
                        view?.onApplyRefundSuccess()
                    }

                    // On failure only a toast is shown, and the page stays open.
                    override fun onError(error: String?, code: String?) {
                        view?.showToast(error)
                    }

                    override fun onLoadingStart() {
                        attachObserver(this)
                        view?.showLoadingDialog()
                    }

                    // Pairs with showLoadingDialog in onLoadingStart, so the dismissal lives here
                    // rather than in onCompleted or onError.
                    override fun onLoadingFinish() {
                        view?.dismissLoadingDialog()
                    }
                })
    }

    override fun loadData(advert_id: String?) {
        model
                .loadData(advert_id)
                .subscribe(object : RxHttpObserver<TakeOutAdvertOrderDetailsEntity>() {
                    override fun onCompleted(msg: String?, entity: TakeOutAdvertOrderDetailsEntity?) {
                        view?.setData(entity)
                    }

                    // A load error gives both a toast and the view's error state through
                    // showError, with the message wrapped in a Throwable.
                    override fun onError(error: String?, code: String?) {
                        view?.showToast(error)
                        view?.showError(Throwable(error), true)
                    }

                    override fun onLoadingStart() {
                        attachObserver(this)
                    }

                    // Empty because loadData opens no dialog, so there is nothing to close.
                    override fun onLoadingFinish() {

                    }
                })
    }

    override fun createModel(): TakeOutAdvertOrderDetailsContract.Model {
        return TakeOutAdvertOrderDetailsModel()
    }
}
