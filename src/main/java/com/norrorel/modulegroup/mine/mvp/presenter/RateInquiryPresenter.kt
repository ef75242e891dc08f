/*
 * Fetches the rate setting through RateInquiryModel and passes it to the view. The observer's
 * start and finish hooks bracket the request with a loading dialog. A returned entity goes to
 * getDataSuccess, and an error message goes to showToast.
 */
package com.norrorel.modulegroup.mine.mvp.presenter

import com.en.httputil.helper.RxHttpObserver
import com.norrorel.modulegroup.mine.entity.RateInquiryEntity
import com.norrorel.modulegroup.mine.mvp.contract.RateInquiryContract
import com.norrorel.modulegroup.mine.mvp.model.RateInquiryModel

class RateInquiryPresenter : RateInquiryContract.Presenter(){

    override fun createModel(): RateInquiryModel {
        return RateInquiryModel()
    }

    override fun getRateSetting() {

        model.getRateSetting().subscribe(object : RxHttpObserver<RateInquiryEntity>() {
            override fun onLoadingStart() {
              attachObserver(this)
                view?.showLoadingDialog()
            }

            override fun onLoadingFinish() {
                view?.dismissLoadingDialog()
            }

            override fun onCompleted(msg: String?, entity: RateInquiryEntity?) {
                // A null entity is dropped without any view call, so the screen gets neither data
                // nor a toast.
                entity?.let {
                    view?.getDataSuccess(it)
                }
            }

            override fun onError(error: String?, code: String?) {
                view?.showToast(error)
            }
        })

    }
}
