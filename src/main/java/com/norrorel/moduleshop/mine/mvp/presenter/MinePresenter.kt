/*
 * Fetches a MineEntity through getShopsInfo on MineModel and hands it to the MineContract view. A
 * loading dialog is shown for the request, and errors become a view toast.
 */
package com.norrorel.moduleshop.mine.mvp.presenter

import com.en.httputil.helper.RxHttpObserver
import com.norrorel.moduleshop.mine.entity.MineEntity
import com.norrorel.moduleshop.mine.mvp.contract.MineContract
import com.norrorel.moduleshop.mine.mvp.model.MineModel

class MinePresenter : MineContract.Presenter() {

    override fun getShopsInfo() {
        model.getShopsInfo().subscribe(object : RxHttpObserver<MineEntity>() {
            override fun onLoadingStart() {
                attachObserver(this)
                view?.showLoadingDialog()
            }

            override fun onCompleted(msg: String?, entity: MineEntity?) {
                // Null entities are ignored, so getShopsInfoSuccess only ever receives non-null
                // data.
                if (entity != null) {
                    view?.getShopsInfoSuccess(entity)
                }
            }

            override fun onLoadingFinish() {
                view?.dismissLoadingDialog()
            }

            override fun onError(error: String?, code: String?) {
                view?.showToast(error)
            }
        })
    }

    /**
     * Returns a new MineModel for the base presenter.
     */
    override fun createModel(): MineModel {
        return MineModel()
    }
}
