/*
 * Fetches self-pay trade data for one income id and hands it to the view. getSelfPayData
 * subscribes to the model's request with an RxHttpObserver whose callbacks drive the view, and
 * createModel supplies the SelfPayInputTradeModel that the inherited model refers to.
 */
package com.norrorel.modulemain.mine.mvp.presenter

import com.en.httputil.helper.RxHttpObserver
import com.norrorel.modulemain.mine.entity.TakeOutInputTradeEntity
import com.norrorel.modulemain.mine.mvp.contract.SelfPayInputTradeContract
import com.norrorel.modulemain.mine.mvp.model.SelfPayInputTradeModel

class SelfPayInputTradePresenter : SelfPayInputTradeContract.Presenter() {
    override fun getSelfPayData(income_id: String) {
        model.getSelfPayData(income_id).subscribe(object : RxHttpObserver<TakeOutInputTradeEntity>() {
            override fun onCompleted(msg: String?, entity: TakeOutInputTradeEntity?) {

                // No null check is made here, unlike the settings and user-info presenters, so the
                // view may receive a null entity.
                view?.onSuccess(entity)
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

    override fun createModel(): SelfPayInputTradeModel {
        return SelfPayInputTradeModel()
    }
}
