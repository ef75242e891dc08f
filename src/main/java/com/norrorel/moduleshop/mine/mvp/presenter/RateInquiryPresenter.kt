/*
 * Requests the rate setting through RateInquiryModel and passes the resulting RateInquiryEntity to
 * the view. The loading dialog is shown from start to finish of the request, and errors appear as
 * a toast.
 */
package com.norrorel.moduleshop.mine.mvp.presenter

import com.en.httputil.helper.RxHttpObserver
import com.norrorel.moduleshop.mine.entity.RateInquiryEntity
import com.norrorel.moduleshop.mine.mvp.contract.RateInquiryContract
import com.norrorel.moduleshop.mine.mvp.model.RateInquiryModel

class RateInquiryPresenter : RateInquiryContract.Presenter() {

    override fun getRateSetting() {
        model.getRateSetting().subscribe(object : RxHttpObserver<RateInquiryEntity>() {
            override fun onLoadingStart() {
                attachObserver(this)
                view?.showLoadingDialog()
            }

            override fun onCompleted(msg: String?, entity: RateInquiryEntity?) {
                // A null entity leads to no view call and no message.
                if (entity != null) {
                    view?.getDataSuccess(entity)
                }
            }

            override fun onLoadingFinish() {
                view?.dismissLoadingDialog()
            }

            // Only the error text reaches the view; the code argument is unused.
            override fun onError(error: String?, code: String?) {
                view?.showToast(error)
            }
        })
    }

    override fun createModel(): RateInquiryModel {
        return RateInquiryModel()
    }
}
