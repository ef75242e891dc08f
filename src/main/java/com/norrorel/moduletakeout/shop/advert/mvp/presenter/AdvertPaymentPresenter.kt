/*
 * Drives the advert payment screen: each method fires one model request, subscribes an
 * RxHttpObserver and turns the outcome into toasts, loading-dialog changes or a success callback
 * on the view. The WeChat, Alipay and UnionPay calls take a caller-built parameter map. The
 * UnionPay agreement calls take an order id and agree id, and unionPayConfirm also takes a code.
 * Every observer passes itself to the base presenter's attachObserver when loading starts. All
 * view calls go through the nullable view, so they are skipped while view is null.
 */
package com.norrorel.moduletakeout.shop.advert.mvp.presenter

import com.en.httputil.helper.RxHttpObserver
import com.en.libcommon.entity.UnionPayEntity
import com.en.libcommon.entity.WxPayResultEntity
import com.norrorel.moduletakeout.shop.advert.entity.BankCardEntity
import com.norrorel.moduletakeout.shop.advert.mvp.contract.AdvertPaymentContract
import com.norrorel.moduletakeout.shop.advert.mvp.model.AdvertPaymentModel
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter

class AdvertPaymentPresenter : BaseRxMvpPresenter<AdvertPaymentContract.Model, AdvertPaymentContract.View>(), AdvertPaymentContract.Presenter {

    /**
     * Returns a new AdvertPaymentModel on each call.
     */
    override fun createModel(): AdvertPaymentContract.Model {
        return AdvertPaymentModel()
    }

    /**
     * Shows the loading dialog on start. On success it toasts the server message and calls
     * resendCodeSuccess. Only onError dismisses the dialog here, so on success this method leaves
     * the dialog open.
     */
    override fun resendCode(orderId: String, agreeId: String) {
        model.resendCode(orderId, agreeId).subscribe(object : RxHttpObserver<Any>() {
            override fun onLoadingStart() {
                // Attaching happens in onLoadingStart, the first callback, so the observer reaches
                // the base presenter as soon as the request begins.
                attachObserver(this)
                view?.showLoadingDialog()
            }

            override fun onLoadingFinish() {
            }

            override fun onCompleted(msg: String?, entity: Any?) {
                view?.showToast(msg)
                view?.resendCodeSuccess()
            }

            override fun onError(error: String?, code: String?) {
                view?.showToast(error)
                view?.dismissLoadingDialog()
            }
        })
    }

    /**
     * Follows the same pattern as resendCode, and also sends the confirmation code. On success it
     * toasts the message and calls unionComfirmSuccess. The dialog is dismissed only on error.
     */
    override fun unionPayConfirm(orderId: String, agreeId: String, code: String) {
        model.unionPayConfirm(orderId, agreeId, code).subscribe(object : RxHttpObserver<Any>() {
            override fun onLoadingStart() {
                attachObserver(this)
                view?.showLoadingDialog()
            }

            override fun onLoadingFinish() {
            }

            override fun onCompleted(msg: String?, entity: Any?) {
                view?.showToast(msg)
                view?.unionComfirmSuccess()
            }

            override fun onError(error: String?, code: String?) {
                view?.showToast(error)
                view?.dismissLoadingDialog()
            }
        })
    }

    /**
     * Unlike the UnionPay calls, wxPay and aliPay dismiss the loading dialog in onLoadingFinish.
     * On success they pass the entity to the view without a toast.
     */
    override fun wxPay(map: HashMap<String, String>) {
        model.wxPay(map).subscribe(object : RxHttpObserver<WxPayResultEntity>() {
            override fun onLoadingStart() {
                attachObserver(this)
                view?.showLoadingDialog()
            }

            override fun onLoadingFinish() {
                view?.dismissLoadingDialog()
            }

            override fun onCompleted(msg: String?, entity: WxPayResultEntity?) {

                // With `!!`, the view only receives a non-null WxPayResultEntity, and a null
                // entity throws NullPointerException instead.
                view?.wxSuccess(entity!!)
            }

            override fun onError(error: String?, code: String?) {
                view?.showToast(error)
                view?.dismissLoadingDialog()
            }
        })
    }

    override fun aliPay(map: HashMap<String, String>) {
        model.aliPay(map).subscribe(object : RxHttpObserver<String>() {
            override fun onLoadingStart() {
                attachObserver(this)
                view?.showLoadingDialog()
            }

            override fun onLoadingFinish() {
                view?.dismissLoadingDialog()
            }

            override fun onCompleted(msg: String?, entity: String?) {
                // The Alipay result arrives as a String and goes to aliSuccess unchanged.
                view?.aliSuccess(entity!!)
            }

            override fun onError(error: String?, code: String?) {
                view?.showToast(error)
                view?.dismissLoadingDialog()
            }
        })
    }

    /**
     * Toasts the server message before handing the UnionPayEntity to unionSuccess. As with the
     * agreement calls, the dialog is dismissed only in onError.
     */
    override fun unionPay(map: HashMap<String, String>) {
        model.unionPay(map).subscribe(object : RxHttpObserver<UnionPayEntity>() {
            override fun onLoadingStart() {
                attachObserver(this)
                view?.showLoadingDialog()
            }

            override fun onLoadingFinish() {

            }

            override fun onCompleted(msg: String?, entity: UnionPayEntity?) {
                view?.showToast(msg)
                view?.unionSuccess(entity!!)

            }

            override fun onError(error: String?, code: String?) {
                view?.showToast(error)
                view?.dismissLoadingDialog()
            }
        })
    }

    /**
     * Runs without a loading dialog. On failure it only shows a toast, and on success it hands the
     * card list to the view.
     */
    override fun getBankCardList() {
        model.getBankCardList().subscribe(object : RxHttpObserver<List<BankCardEntity>>() {
            override fun onLoadingStart() {
                attachObserver(this)
            }

            override fun onLoadingFinish() {
            }

            override fun onCompleted(msg: String?, entity: List<BankCardEntity>?) {
                view?.getBankCardListSuccess(entity!!)
            }

            override fun onError(error: String?, code: String?) {
                view?.showToast(error)
            }
        })
    }
}
