/*
 * Loads a withdrawal record's details and a settlement's details from the model and passes each
 * result to the view. Both requests follow the same observer pattern. When loading starts, the
 * observer registers itself with attachObserver and a loading dialog appears. When loading
 * finishes, the dialog is dismissed, and any error message is shown as a toast. Every view call is
 * a safe call, so nothing happens once the view is null.
 */
package com.norrorel.modulemain.mine.mvp.presenter

import com.en.httputil.helper.RxHttpObserver
import com.norrorel.modulemain.mine.entity.SettlementDetailEntity
import com.norrorel.modulemain.mine.entity.WithdrawalDetailsEntity
import com.norrorel.modulemain.mine.mvp.contract.WithdrawalDetailsContract
import com.norrorel.modulemain.mine.mvp.model.WithdrawalDetailsModel

class WithdrawalDetailsPresenter : WithdrawalDetailsContract.Presenter() {
    override fun createModel(): WithdrawalDetailsModel {
        return WithdrawalDetailsModel()
    }

    override fun getWithdrawalDetails(record_id: String, shopType: Int) {
        model.getWithdrawalDetails(record_id,shopType).subscribe(object :RxHttpObserver<WithdrawalDetailsEntity>(){
            // The entity is nullable and is forwarded unchanged, so the view must cope with a null
            // result.
            override fun onCompleted(msg: String?, entity: WithdrawalDetailsEntity?) {
                view?.getWithdrawalDetailsSuccess(entity)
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

    override fun getSettlementDetail(withdrawal_id: String) {
        model.getSettlementDetail(withdrawal_id).subscribe(object :RxHttpObserver<SettlementDetailEntity>(){
            override fun onCompleted(msg: String?, entity: SettlementDetailEntity?) {
                view?.getSettlementDetailSuccess(entity)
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
