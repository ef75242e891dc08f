/*
 * Fetches a rate setting through RateInquiryModel and passes a non-null RateInquiryEntity to the
 * view's getDataSuccess. A null entity causes no view call. The observer shows a loading dialog
 * when loading starts, dismisses it when loading finishes and shows the error text as a toast on
 * failure.
 */
package com.norrorel.moduletakeout.mine.mvp.presenter

import com.en.httputil.helper.RxHttpObserver
import com.norrorel.moduletakeout.mine.entity.RateInquiryEntity
import com.norrorel.moduletakeout.mine.mvp.contract.RateInquiryContract
import com.norrorel.moduletakeout.mine.mvp.model.RateInquiryModel

class RateInquiryPresenter : RateInquiryContract.Presenter() {

    override fun getRateSetting() {
        model!!.getRateSetting()
                .subscribe(object : RxHttpObserver<RateInquiryEntity>() {
                    override fun onCompleted(msg: String?, entity: RateInquiryEntity?) {
                        if (entity != null) {
                            view?.getDataSuccess(entity)
                        }
                    }

                    override fun onLoadingStart() {
                        // attachObserver receives this observer at each loading start, before the
                        // dialog is shown.
                        attachObserver(this)
                        view?.showLoadingDialog()
                    }

                    override fun onLoadingFinish() {
                        view?.dismissLoadingDialog()
                    }

                    override fun onError(error: String?, code: String?) {
                        view?.showToast(error)
                    }
                })
    }

    override fun createModel(): RateInquiryModel {
        return RateInquiryModel()
    }

}
