/*
 * Sends a toggle of the store's open/closed status to the server and reports the result to the
 * view. updateStatus reads the current status from the view, builds the request map and subscribes
 * through the model. The observer shows a loading dialog while the request runs. On success it
 * shows a toast, closes the screen and posts on the bus.
 */
package com.norrorel.moduletakeout.mine.mvp.presenter

import com.blankj.utilcode.util.ToastUtils
import com.eightbitlab.rxbus.Bus
import com.en.httputil.helper.RxHttpObserver
import com.norrorel.moduletakeout.mine.entity.StoreSettingEntity
import com.norrorel.moduletakeout.mine.mvp.contract.StoreStatusContract
import com.norrorel.moduletakeout.mine.mvp.model.StoreStatusModel

class StoreStatusPresenter : StoreStatusContract.Presenter() {
    override fun updateStatus() {
        // Toggle: an open store (1) is closed, anything else is opened
        val status = if (view?.getStoreStatus() == 1) 0 else 1
        val map = hashMapOf<String, Any>()
        map["shop_isclose"] = status
        model.updateStatus(map).subscribe(object : RxHttpObserver<Any?>() {
            override fun onLoadingStart() {
                // Called as loading starts, so the presenter holds this observer for the rest of
                // the request.
                attachObserver(this)
                view?.showLoadingDialog()
            }

            override fun onCompleted(msg: String?, entity: Any?) {
                ToastUtils.showShort("操作成功")
                view?.finishActivity()
                val storeSettingEntity = StoreSettingEntity()
                // The entity is sent empty, as a signal to the bus observers of this type.
                Bus.send(storeSettingEntity)
            }

            override fun onError(error: String?, code: String?) {
                // The screen is not closed on failure, so the user stays on it after the error
                // toast.
                view?.showToast(error)
            }

            override fun onLoadingFinish() {
                view?.dismissLoadingDialog()
            }
        })
    }

    override fun createModel(): StoreStatusModel {
        return StoreStatusModel()
    }

}
