/*
 * Fetches shop information through MineModel and passes a non-null result to the view's
 * getShopsInfoSuccess. A null entity causes no view call. The observer's loading callbacks show
 * and hide a loading dialog, and errors appear as a toast of the error text.
 */
package com.norrorel.moduletakeout.mine.mvp.presenter

import com.en.httputil.helper.RxHttpObserver
import com.norrorel.moduletakeout.mine.entity.MineEntity
import com.norrorel.moduletakeout.mine.mvp.contract.MineContract
import com.norrorel.moduletakeout.mine.mvp.model.MineModel

class MinePresenter : MineContract.Presenter() {

    override fun getShopsInfo() {
        model!!.getShopsInfo()
                .subscribe(object : RxHttpObserver<MineEntity>() {
                    override fun onCompleted(msg: String?, entity: MineEntity?) {
                        if (entity != null) {
                            view?.getShopsInfoSuccess(entity)
                        }
                    }

                    override fun onLoadingStart() {
                        // attachObserver receives this observer at each loading start, before the
                        // dialog is shown.
                        attachObserver(this)
                        view?.showLoadingDialog()
                    }

                    override fun onLoadingFinish() {
                        view?.dismissLoadingDialog()
                    }

                    override fun onError(error: String?, code: String?) {
                        view?.showToast(error)
                    }
                })
    }

    override fun createModel(): MineModel {
        return MineModel()
    }

}
