/*
 * Loads the store settings and passes them to the view, with a loading dialog shown while the
 * request runs; createModel provides the SettingModel behind the inherited model.
 */
package com.norrorel.modulemain.mine.mvp.presenter

import com.en.httputil.helper.RxHttpObserver
import com.norrorel.modulemain.mine.entity.SettingEntity
import com.norrorel.modulemain.mine.mvp.contract.SettingContract
import com.norrorel.modulemain.mine.mvp.model.SettingModel

class SettingPresenter : SettingContract.Presenter() {

    override fun getStoreSetting() {
        model.getStoreSetting().subscribe(object : RxHttpObserver<SettingEntity>() {
            override fun onCompleted(msg: String?, entity: SettingEntity?) {
                // A completed call with no entity is dropped, so getDataSuccess is never called
                // with null and the view then gets neither a success nor an error callback.
                if (entity != null) {
                    view?.getDataSuccess(entity)
                }
            }

            override fun onError(error: String?, code: String?) {
                view?.showToast(error)
            }

            override fun onLoadingStart() {
                attachObserver(this)
                view?.showLoadingDialog()
            }

            override fun onLoadingFinish() {
                view?.dismissLoadingDialog()
            }

        })
    }

    override fun createModel(): SettingModel {
        return SettingModel()
    }
}
