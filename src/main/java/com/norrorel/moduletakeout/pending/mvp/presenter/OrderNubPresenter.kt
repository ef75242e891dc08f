/*
 * Requests the list of tab title counts through OrderNubModel and passes it, possibly null, to
 * view.getDataSuccess. The request runs without a loading dialog. A failure only toasts the error,
 * so the view gets no data callback in that case.
 */
package com.norrorel.moduletakeout.pending.mvp.presenter

import com.en.httputil.helper.RxHttpObserver
import com.norrorel.moduletakeout.pending.entity.TabTitleNubEntity
import com.norrorel.moduletakeout.pending.mvp.contract.OrderNubContract
import com.norrorel.moduletakeout.pending.mvp.model.OrderNubModel

class OrderNubPresenter : OrderNubContract.Presenter() {


    /**
     * Each call subscribes a new observer; repeated calls are not merged or cancelled here.
     */
    override fun getData() {
        model.getData()
                .subscribe(object : RxHttpObserver<List<TabTitleNubEntity>>() {
                    override fun onCompleted(msg: String?, entity: List<TabTitleNubEntity>?) {
                        view?.getDataSuccess(entity)
                    }

                    override fun onLoadingStart() {
                        attachObserver(this)
                    }

                    override fun onLoadingFinish() {
                    }

                    override fun onError(error: String?, code: String?) {
                        view?.showToast(error)
                    }

                })
    }

    override fun createModel(): OrderNubModel {
        return OrderNubModel()
    }
}
