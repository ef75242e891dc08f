/*
 * Loads one page of redeemed-code records and routes the outcome to the list View. The request
 * goes through the Model that createModel builds. RxHttpObserver's callbacks then drive the View:
 * a loading dialog at start, the page data on success, a toast plus an error state on failure, and
 * dismissal of the dialog at finish.
 */
package com.norrorel.modulegroup.verification.mvp.presenter

import com.en.httputil.helper.RxHttpObserver
import com.norrorel.modulegroup.shop.entity.DiscountDetailsEntity
import com.norrorel.modulegroup.verification.mvp.contract.VerificationListContract
import com.norrorel.modulegroup.verification.mvp.model.VerificationListModel

class VerificationListPresenter : VerificationListContract.Presenter(){
    override fun getDiscountDetailsList(
        goods_id: String,
        page_no: Int,
        page_size: Int,
        isRefresh: Boolean
    ) {
        model.getDiscountDetailsList(goods_id, page_no, page_size).subscribe(object :
            RxHttpObserver<List<DiscountDetailsEntity.DiscountList>>() {
            override fun onLoadingStart() {
                // The observer registers itself with the presenter through attachObserver as soon
                // as loading starts, before the View is touched.
                attachObserver(this)
                view?.showLoadingDialog()
            }

            override fun onCompleted(msg: String?, entity: List<DiscountDetailsEntity.DiscountList>?) {
                // A null entity is passed to setData as it is; there is no empty-page or null
                // check here.
                view?.setData(entity)
            }

            override fun onError(error: String?, code: String?) {
                view?.showToast(error)
                // This is the only place isRefresh is used, so the View's error state can tell
                // which kind of request failed.
                view?.showError(Throwable(error), isRefresh)
                view?.dismissLoadingDialog()

            }

            override fun onLoadingFinish() {
                view?.dismissLoadingDialog()
            }
        })
    }

    override fun createModel(): VerificationListModel {
        return VerificationListModel()
    }

}
