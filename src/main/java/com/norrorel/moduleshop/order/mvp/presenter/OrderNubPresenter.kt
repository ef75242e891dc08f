/*
 * Loads the count entries for the order tabs and passes the list, possibly null, to the view. The
 * request runs without a loading dialog: the start callback only attaches the observer. An error
 * is reported only as a toast.
 */
package com.norrorel.moduleshop.order.mvp.presenter

import com.en.httputil.helper.RxHttpObserver
import com.norrorel.moduleshop.order.entity.TabTitleNubEntity
import com.norrorel.moduleshop.order.mvp.contact.OrderNubContract
import com.norrorel.moduleshop.order.mvp.model.OrderNubModel

class OrderNubPresenter : OrderNubContract.Presenter() {
    override fun createModel(): OrderNubModel {
        return OrderNubModel()
    }

    override fun getData() {
        model.getData().subscribe(object : RxHttpObserver<List<TabTitleNubEntity>?>(){
            override fun onCompleted(msg: String?, t: List<TabTitleNubEntity>?) {
                view?.getDataSuccess(t)
            }

            override fun onError(error: String?, code: String?) {
                view?.showToast(error)
            }

            override fun onLoadingStart() {
                attachObserver(this)
            }

            // Left empty because no dialog was opened.
            override fun onLoadingFinish() {
            }

        })
    }
}
