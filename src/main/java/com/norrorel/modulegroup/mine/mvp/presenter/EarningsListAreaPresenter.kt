/*
 * Requests the area data for a month and page from EarningsListAreaModel and passes the result to
 * the view, registering the observer through attachObserver when loading starts. No loading
 * indicator is shown or hidden for this request, so onLoadingFinish does nothing.
 */
package com.norrorel.modulegroup.mine.mvp.presenter

import com.en.httputil.helper.RxHttpObserver
import com.norrorel.modulegroup.mine.entity.HxbBillAreaEntity
import com.norrorel.modulegroup.mine.mvp.contract.EarningsListAreaContract
import com.norrorel.modulegroup.mine.mvp.model.EarningsListAreaModel

class EarningsListAreaPresenter :EarningsListAreaContract.Presenter() {

    override fun getDataArea(month: String, page: Int) {
        model
            .getDataArea(month, page)
            .subscribe(object : RxHttpObserver<HxbBillAreaEntity>() {
                override fun onLoadingStart() {
                    attachObserver(this)
                }

                override fun onCompleted(msg: String?, entity: HxbBillAreaEntity?) {
                    // A null entity here, or a null error message in onError, throws
                    // NullPointerException instead of reaching the view.
                    view?.getDataArea(entity ?: throw NullPointerException())
                }

                override fun onError(error: String?, code: String?) {
                    view?.error(error ?: throw NullPointerException())
                }

                override fun onLoadingFinish() {
                }
            })
    }

    override fun createModel(): EarningsListAreaContract.Model {
        return EarningsListAreaModel()
    }
}
