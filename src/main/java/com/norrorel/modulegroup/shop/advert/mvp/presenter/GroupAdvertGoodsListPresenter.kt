/*
 * Fetches advert goods lists from the model, filtered by module, keyword and page, and hands them
 * to the view. The isRefresh flag decides whether the result replaces the current list or is added
 * after it. A failed request is reported to the view through a toast, showError and onDataFailure,
 * in that order.
 */
package com.norrorel.modulegroup.shop.advert.mvp.presenter

import com.en.httputil.helper.RxHttpObserver
import com.norrorel.modulegroup.shop.advert.entity.GroupAdvertGoodsListEntity
import com.norrorel.modulegroup.shop.advert.mvp.contract.GroupAdvertGoodsListContract
import com.norrorel.modulegroup.shop.advert.mvp.model.GroupAdvertGoodsListModel
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter

class GroupAdvertGoodsListPresenter : BaseRxMvpPresenter<GroupAdvertGoodsListContract.Model, GroupAdvertGoodsListContract.View>(), GroupAdvertGoodsListContract.Presenter {
    /**
     * keyword is forwarded to the model as given, and isRefresh is used only when the response
     * arrives.
     */
    override fun loadData(isRefresh: Boolean, module: String?, keyword: String?, page: String?) {
        model.loadData(module, keyword, page).subscribe(object : RxHttpObserver<List<GroupAdvertGoodsListEntity>>() {
            override fun onLoadingStart() {
                attachObserver(this)
            }

            // Kept empty, so no loading dialog is shown or dismissed for this request.
            override fun onLoadingFinish() {
            }

            override fun onCompleted(msg: String?, entity: List<GroupAdvertGoodsListEntity>?) {
                // For example, a refresh with the same keyword calls setData and replaces the
                // list, while a later page with isRefresh false calls addData. A null list is
                // forwarded unchanged either way.
                if (isRefresh) {
                    view?.setData(entity)
                } else {
                    view?.addData(entity)
                }
            }

            override fun onError(error: String?, code: String?) {
                view?.showToast(error)
                // The same error text is wrapped in a Throwable for showError, alongside the
                // refresh flag.
                view?.showError(Throwable(error), isRefresh)
                view?.onDataFailure()
            }

        })
    }

    override fun createModel(): GroupAdvertGoodsListContract.Model = GroupAdvertGoodsListModel()
}
