/*
 * Requests the per-tab count entries for the order tabs and passes the list to the view through
 * getDataSuccess. No loading dialog is shown. On failure only a toast appears, and getDataSuccess
 * is not called.
 */
package com.norrorel.modulegroup.order.mvp.presenter

import com.en.httputil.helper.RxHttpObserver
import com.norrorel.modulegroup.order.entity.TabTitleNubEntity
import com.norrorel.modulegroup.order.mvp.contact.OrderNubContract
import com.norrorel.modulegroup.order.mvp.model.OrderNubModel

class OrderNubPresenter : OrderNubContract.Presenter() {

    override fun getData() {
        model.getData().subscribe(object : RxHttpObserver<List<TabTitleNubEntity>>() {
            override fun onCompleted( msg: String?, entity: List<TabTitleNubEntity>?) {
                view?.getDataSuccess(entity)
            }

            override fun onError(error: String?, code: String?) {
                view?.showToast(error)
            }
            override fun onLoadingStart() {
                attachObserver(this)
            }
            override fun onLoadingFinish() {
            }
        })
    }

    /**
     * Supplies the base presenter with the model instance that getData subscribes to.
     */
    override fun createModel(): OrderNubModel {
        return OrderNubModel()
    }


}
