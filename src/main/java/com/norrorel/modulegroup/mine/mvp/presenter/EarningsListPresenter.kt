/*
 * Fetches the earnings list for a month and page from EarningsListModel and sends it to the view.
 * Every page, not only page 1, shows view.loading at start and view.complete at finish, and the
 * observer is registered through attachObserver first.
 */
package com.norrorel.modulegroup.mine.mvp.presenter

import com.en.httputil.helper.RxHttpObserver
import com.norrorel.modulegroup.mine.entity.EarningsListEntity
import com.norrorel.modulegroup.mine.mvp.contract.EarningsListContract
import com.norrorel.modulegroup.mine.mvp.model.EarningsListModel

class EarningsListPresenter :EarningsListContract.Presenter(){

    override fun getData(month: String, page: Int) {
        model
            .getData(month, page)
            .subscribe(object : RxHttpObserver<EarningsListEntity>() {
                override fun onLoadingStart() {
                    attachObserver(this)
                    view?.loading()
                }

                override fun onCompleted(msg: String?, entity: EarningsListEntity?) {
                    // A null entity or null error text throws NullPointerException here; when no
                    // view is attached, view?. skips the call.
                    view?.getData(entity?: throw NullPointerException())
                }

                override fun onError(error: String?, code: String?) {
                    view?.error(error?: throw NullPointerException())
                }

                override fun onLoadingFinish() {
                    view?.complete()
                }
            })
    }

    override fun createModel(): EarningsListContract.Model {
        return EarningsListModel()
    }
}
