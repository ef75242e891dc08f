/*
 * Loads the goods room list once from GoodsRoomModel. A non-null result goes to the view through
 * getDataSuccess, and on failure the error text is shown as a toast. No loading dialog is shown
 * when the request starts, but dismissLoadingDialog is still called when it finishes.
 */
package com.norrorel.moduletakeout.shop.mvp.presenter

import com.en.httputil.helper.RxHttpObserver
import com.norrorel.moduletakeout.shop.entity.GoodsRoomEntity
import com.norrorel.moduletakeout.shop.mvp.contract.GoodsRoomContract
import com.norrorel.moduletakeout.shop.mvp.model.GoodsRoomModel

class GoodsRoomPresenter : GoodsRoomContract.Presenter() {

    override fun getData() {
        model.getData()
            .subscribe(object : RxHttpObserver<List<GoodsRoomEntity>>() {
                override fun onLoadingStart() {
                    // Only registers the observer; no dialog is shown here.
                    attachObserver(this)
                }

                override fun onError(error: String?, code: String?) {
                    view?.showToast(error)
                }

                override fun onCompleted(msg: String?, entity: List<GoodsRoomEntity>?) {
                    // A null list means getDataSuccess is never called, and the view only sees a
                    // toast if an error occurs.
                    entity?.run {
                        view?.getDataSuccess(this)
                    }
                }

                override fun onLoadingFinish() {
                    view?.dismissLoadingDialog()
                }

            })
    }

    override fun createModel(): GoodsRoomModel = GoodsRoomModel()
}
