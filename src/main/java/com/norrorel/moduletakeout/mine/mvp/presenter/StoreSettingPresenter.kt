/*
 * Fetches the store setting through StoreSettingModel and passes a non-null StoreSettingEntity to
 * the view's getDataSuccess. A loading dialog is shown when the observer reports loading start and
 * dismissed when loading finishes. A failure shows the error text as a toast.
 */
package com.norrorel.moduletakeout.mine.mvp.presenter

import com.en.httputil.helper.RxHttpObserver
import com.norrorel.moduletakeout.mine.entity.StoreSettingEntity
import com.norrorel.moduletakeout.mine.mvp.contract.StoreSettingContract
import com.norrorel.moduletakeout.mine.mvp.model.StoreSettingModel

class StoreSettingPresenter : StoreSettingContract.Presenter() {

    override fun getStoreSetting() {
        model!!.getStoreSetting()
                .subscribe(object : RxHttpObserver<StoreSettingEntity>() {
                    // A null entity is dropped here with no view call, so the screen keeps
                    // whatever it showed before.
                    override fun onCompleted(msg: String?, entity: StoreSettingEntity?) {
                        if (entity != null) {
                            view?.getDataSuccess(entity)
                        }
                    }

                    override fun onLoadingStart() {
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

    override fun createModel(): StoreSettingModel {
        return StoreSettingModel()
    }

}
