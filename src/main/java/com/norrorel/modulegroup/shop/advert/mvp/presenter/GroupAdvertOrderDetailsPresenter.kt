/*
 * Loads one advert order's details for the view and requests a refund for it, each through a
 * single model call that reports back to the view. A loading failure puts the view into an error
 * state, while a refund shows a dialog and only reports its outcome as a toast.
 */
package com.norrorel.modulegroup.shop.advert.mvp.presenter

import com.en.httputil.helper.RxHttpObserver
import com.norrorel.modulegroup.shop.advert.entity.GroupAdvertOrderDetailsEntity
import com.norrorel.modulegroup.shop.advert.mvp.contract.GroupAdvertOrderDetailsContract
import com.norrorel.modulegroup.shop.advert.mvp.model.GroupAdvertOrderDetailsModel
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter

class GroupAdvertOrderDetailsPresenter : BaseRxMvpPresenter<GroupAdvertOrderDetailsContract.Model, GroupAdvertOrderDetailsContract.View>(), GroupAdvertOrderDetailsContract.Presenter {
    override fun createModel(): GroupAdvertOrderDetailsContract.Model {
        return GroupAdvertOrderDetailsModel()
    }

    /**
     * No loading dialog is shown, and whatever entity comes back, null included, goes to setData.
     */
    override fun loadData(advert_id: String?) {
        model.loadData(advert_id).subscribe(object : RxHttpObserver<GroupAdvertOrderDetailsEntity>() {
            override fun onCompleted(msg: String?, entity: GroupAdvertOrderDetailsEntity?) {
                view?.setData(entity)
            }

            override fun onError(error: String?, code: String?) {
                view?.showToast(error)
                // The error message is wrapped in a Throwable so the view can show its error state
                // along with the toast.
                view?.showError(Throwable(error), true)
            }

            override fun onLoadingStart() {
                attachObserver(this)
            }

            override fun onLoadingFinish() {
            }
        })
    }

    override fun applyRefund(advert_id: String?) {
        model.applyRefund(advert_id).subscribe(object : RxHttpObserver<Any>() {
            override fun onCompleted(msg: String?, entity: Any?) {
                // Success only shows the server message; nothing is reloaded and no view callback
                // follows.
                view?.showToast(msg)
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
}
