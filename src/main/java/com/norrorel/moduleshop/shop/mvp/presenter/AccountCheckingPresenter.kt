/*
 * Fetches one page of account checking data through AccountCheckingModel and hands it to the view,
 * with a loading dialog shown while the request runs. The model's observable is subscribed with an
 * RxHttpObserver. Every view call is null-safe, so callbacks that arrive after the view is gone
 * are skipped.
 */
package com.norrorel.moduleshop.shop.mvp.presenter

import com.en.httputil.helper.RxHttpObserver
import com.norrorel.moduleshop.shop.entity.AccountCheckingEntity
import com.norrorel.moduleshop.shop.mvp.contract.AccountCheckingContract
import com.norrorel.moduleshop.shop.mvp.model.AccountCheckingModel

class AccountCheckingPresenter : AccountCheckingContract.Presenter() {
    override fun createModel(): AccountCheckingModel {
        return AccountCheckingModel()
    }

    override fun loadData(shop_type: Int, page_no: Int, page_size: Int, isRefresh: Boolean) {
        model.loadData(shop_type,page_no, page_size).subscribe(object: RxHttpObserver<AccountCheckingEntity>() {
            override fun onLoadingStart() {
                // The observer is registered with attachObserver before the dialog appears.
                attachObserver(this)
                view?.showLoadingDialog()
            }

            override fun onLoadingFinish() {
                view?.dismissLoadingDialog()
            }

            override fun onCompleted(msg: String?, entity: AccountCheckingEntity?) {
                // setData gets only bill_list, and getSuccess gets the whole entity; both receive
                // null when the entity is null.
                view?.setData(entity?.bill_list)
                view?.getSuccess(entity)
            }

            override fun onError(error: String?, code: String?) {
                view?.showToast(error)
                // The error text is wrapped in a Throwable, and isRefresh is passed through
                // unchanged.
                view?.showError(Throwable(error), isRefresh)
            }
        })
    }
}
