/*
 * Fetches two paged lists from BillCenterModel, the cargo list for a month and the bill list, and
 * forwards each result to the view. Both requests use the same observer shape. The observer is
 * handed to attachObserver when loading starts, and the loading and complete indicators are raised
 * only for page 1. Success or error text then goes to the view. createModel supplies the model
 * that both requests call.
 */
package com.norrorel.modulegroup.mine.mvp.presenter

import com.en.httputil.helper.RxHttpObserver
import com.norrorel.modulegroup.mine.entity.BillCenterLeftEntity
import com.norrorel.modulegroup.mine.entity.BillCenterRightEntity
import com.norrorel.modulegroup.mine.mvp.contract.BillCenterContract
import com.norrorel.modulegroup.mine.mvp.model.BillCenterModel

class BillCenterPresenter : BillCenterContract.Presenter() {

    /**
     * Page numbering starts at 1 here: only page 1 toggles view.loading and view.complete, so page
     * 2, 3 and later load quietly without the indicator.
     */
    override fun getStartCargoList(month: String, page: Int) {
        model
            .getStartCargoList(month, page)
            .subscribe(object : RxHttpObserver<BillCenterLeftEntity>() {
                override fun onLoadingStart() {
                    attachObserver(this)
                    if (page == 1) {
                        view?.loading()
                    }
                }

                override fun onCompleted(msg: String?, entity: BillCenterLeftEntity?) {
                    // A null entity throws NullPointerException inside the callback instead of
                    // reaching the view, and view?. skips the call when no view is attached.
                    view?.getStartCargoList(entity ?: throw NullPointerException())
                }

                override fun onError(error: String?, code: String?) {
                    view?.error(error ?: throw NullPointerException())
                }

                override fun onLoadingFinish() {
                    if (page == 1) {
                        view?.complete()
                    }
                }
            })
    }

    override fun getBillList(page: Int) {
        model
            .getBillList(page)
            .subscribe(object : RxHttpObserver<BillCenterRightEntity>() {
                override fun onLoadingStart() {
                    attachObserver(this)
                    if (page == 1) {
                        view?.loading()
                    }
                }

                override fun onCompleted(msg: String?, entity: BillCenterRightEntity?) {
                    view?.getBillList(entity ?: throw NullPointerException())
                }

                override fun onError(error: String?, code: String?) {
                    view?.error(error ?: throw NullPointerException())
                }

                override fun onLoadingFinish() {
                    if (page == 1) {
                        view?.complete()
                    }
                }
            })
    }

    override fun createModel(): BillCenterContract.Model {
        return BillCenterModel()
    }
}
