/*
 * Loads the take-out home advert and submits advert forms, each time by subscribing an
 * RxHttpObserver to an Observable from the model that createModel builds. Each observer passes
 * itself to attachObserver when loading starts, then sends the data or the error text to the view.
 * Those view calls are skipped while no view is attached. Only the submit path shows and dismisses
 * a loading dialog.
 */
package com.norrorel.moduletakeout.shop.advert.mvp.presenter

import com.en.httputil.helper.RxHttpObserver
import com.norrorel.moduletakeout.shop.advert.entity.TakeOutHomeAdvertEntity
import com.norrorel.moduletakeout.shop.advert.mvp.contract.TakeOutHomeAdvertContract
import com.norrorel.moduletakeout.shop.advert.mvp.model.TakeOutHomeAdvertModel
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter

import java.util.HashMap

class TakeOutHomeAdvertPresenter :
    BaseRxMvpPresenter<TakeOutHomeAdvertContract.Model, TakeOutHomeAdvertContract.View>(),
    TakeOutHomeAdvertContract.Presenter {

    override fun createModel(): TakeOutHomeAdvertContract.Model {
        return TakeOutHomeAdvertModel()
    }

    /**
     * isRefresh is used only on failure, where it is passed unchanged to showError; module goes
     * straight to the model.
     */
    override fun loadData(isRefresh: Boolean, module: String?) {
        model.loadData(module).subscribe(object :
            RxHttpObserver<TakeOutHomeAdvertEntity>() {
            override fun onLoadingStart() {
                attachObserver(this)
            }

            override fun onLoadingFinish() {
            }

            override fun onCompleted(msg: String?, data: TakeOutHomeAdvertEntity?) {
                view?.setData(data)
            }

            // A failure both toasts the message and wraps the same text in a Throwable for
            // showError.
            override fun onError(error: String?, code: String?) {
                view?.showToast(error)
                view?.showError(Throwable(error), isRefresh)
            }

        })
    }

    override fun submitAdvert(map: HashMap<String, String>?) {
        model.submitAdvert(map).subscribe(object : RxHttpObserver<String>() {
            override fun onCompleted(msg: String?, data: String?) {
                view?.onSubmitAdvertSuccess(data)
            }

            // A failed submit only toasts, unlike loadData, which also calls showError.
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


}
