/*
 * Loads one bill's details by id through BillManagerMoneyDetailsModel and hands them to the view.
 * Unlike the paged presenters, loading and complete are shown on every request, and no
 * attachObserver call is made at loading start.
 */
package com.norrorel.modulegroup.mine.mvp.presenter

import com.en.httputil.helper.RxHttpObserver
import com.norrorel.modulegroup.mine.entity.BillDetailsEntity
import com.norrorel.modulegroup.mine.mvp.contract.BillManagerMoneyDetailsContract
import com.norrorel.modulegroup.mine.mvp.model.BillManagerMoneyDetailsModel

class BillManagerMoneyDetailsPresenter : BillManagerMoneyDetailsContract.Presenter() {

    override fun getBillDetails(id: Int) {
        model
            .getBillDetails(id)
            .subscribe(object : RxHttpObserver<BillDetailsEntity>() {
                override fun onLoadingStart() {
                    view?.loading()
                }

                override fun onCompleted(msg: String?, entity: BillDetailsEntity?) {
                    // The details entity is passed to the view's getStartCargoList method; a null
                    // entity throws NullPointerException rather than reaching it.
                    view?.getStartCargoList(entity ?: throw NullPointerException())
                }

                override fun onError(error: String?, code: String?) {
                    view?.error(error ?: throw NullPointerException())
                }

                override fun onLoadingFinish() {
                    view?.complete()
                }
            })
    }

    override fun createModel(): BillManagerMoneyDetailsContract.Model {
        return BillManagerMoneyDetailsModel()
    }
}
