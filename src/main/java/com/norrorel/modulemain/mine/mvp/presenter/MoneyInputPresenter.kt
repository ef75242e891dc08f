/*
 * Requests the details of one record through MoneyInputModel and hands the parsed
 * BouchementDetailEntity to view.getBouchementDetailsSuccess. That method receives null if the
 * response carries no entity, and errors only show a toast.
 */
package com.norrorel.modulemain.mine.mvp.presenter

import com.en.httputil.helper.RxHttpObserver
import com.norrorel.modulemain.mine.entity.BouchementDetailEntity
import com.norrorel.modulemain.mine.mvp.contract.MoneyInputContract
import com.norrorel.modulemain.mine.mvp.model.MoneyInputModel

class MoneyInputPresenter : MoneyInputContract.Presenter() {
    override fun getBouchementDetails(record_id: String) {
        model.getBouchementDetails(record_id)
            .subscribe(object : RxHttpObserver<BouchementDetailEntity>() {
                override fun onCompleted(msg: String?, entity: BouchementDetailEntity?) {
                    view?.getBouchementDetailsSuccess(entity)
                }

                override fun onError(error: String?, code: String?) {
                    view?.showToast(error)
                }

                override fun onLoadingStart() {
                    // The observer is passed to attachObserver before the loading dialog is shown,
                    // the same order every presenter here follows.
                    attachObserver(this)
                    view?.showLoadingDialog()
                }

                override fun onLoadingFinish() {
                    view?.dismissLoadingDialog()

                }

            })
    }

    override fun createModel(): MoneyInputModel = MoneyInputModel()
}
