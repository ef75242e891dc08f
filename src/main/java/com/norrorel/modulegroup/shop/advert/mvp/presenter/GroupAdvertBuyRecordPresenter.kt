/*
 * Loads pages of advert buy records from the model and routes each result into the view's list. A
 * refresh replaces the list, while any other load appends to it. A failed request is reported to
 * the view through a toast, showError and onDataFailure, in that order.
 */
package com.norrorel.modulegroup.shop.advert.mvp.presenter

import com.en.httputil.helper.RxHttpObserver
import com.norrorel.modulegroup.shop.advert.entity.GroupAdvertBuyRecordEntity
import com.norrorel.modulegroup.shop.advert.mvp.contract.GroupAdvertBuyRecordContract
import com.norrorel.modulegroup.shop.advert.mvp.model.GroupAdvertBuyRecordModel
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter

class GroupAdvertBuyRecordPresenter : BaseRxMvpPresenter<GroupAdvertBuyRecordContract.Model, GroupAdvertBuyRecordContract.View>(), GroupAdvertBuyRecordContract.Presenter {
    /**
     * module and page go to the model unchanged. isRefresh only decides how the returned list is
     * applied.
     */
    override fun loadData(isRefresh: Boolean, module: String?, page: String?) {
        model.loadData(module, page).subscribe(object : RxHttpObserver<List<GroupAdvertBuyRecordEntity>>() {
            override fun onLoadingStart() {
                attachObserver(this)
            }

            // Left empty, so this load shows no loading dialog and nothing runs when it ends.
            override fun onLoadingFinish() {
            }

            // The list is passed on as received, including when it is null. For example, isRefresh
            // true calls setData and false calls addData.
            override fun onCompleted(msg: String?, entity: List<GroupAdvertBuyRecordEntity>?) {
                if (isRefresh) {
                    view?.setData(entity)
                } else {
                    view?.addData(entity)
                }
            }

            override fun onError(error: String?, code: String?) {
                view?.showToast(error)
                // The error text is wrapped in a new Throwable, and isRefresh tells the view which
                // kind of load failed.
                view?.showError(Throwable(error), isRefresh)
                view?.onDataFailure()
            }
        })
    }

    override fun createModel(): GroupAdvertBuyRecordContract.Model = GroupAdvertBuyRecordModel()
}
