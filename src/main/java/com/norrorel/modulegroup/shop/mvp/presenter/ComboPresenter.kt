/*
 * Loads the combo list through ComboModel and runs an operation on one goods item, then reloads
 * the list so the view shows the result. Each request subscribes an RxHttpObserver. Its
 * onLoadingStart registers the observer with attachObserver and shows the loading dialog, and its
 * onLoadingFinish or onError hides the dialog again. The view is reached only through the nullable
 * view reference, so callbacks that arrive with no view attached change nothing on screen.
 */
package com.norrorel.modulegroup.shop.mvp.presenter

import com.blankj.utilcode.util.ToastUtils
import com.en.httputil.helper.RxHttpObserver
import com.norrorel.modulegroup.shop.entity.ComboEntity
import com.norrorel.modulegroup.shop.mvp.contract.ComboContract
import com.norrorel.modulegroup.shop.mvp.model.ComboModel

class ComboPresenter : ComboContract.Presenter() {
    override fun getComboList() {
        model.getComboList()
            .subscribe(object : RxHttpObserver<List<ComboEntity>>() {
                override fun onCompleted(msg: String?, entity: List<ComboEntity>?) {
                    // The list may be null and is handed to the view as is.
                    view?.getComboListSuccess(entity)
                }

                override fun onError(error: String?, code: String?) {
                    view?.showToast(error)
                    view?.dismissLoadingDialog()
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

    /**
     * goods_id, type and status go to the model unchanged. On success a short toast is shown and
     * getComboList is called, so every successful operation is followed by a second request with
     * its own loading dialog.
     */
    override fun oPeration(goods_id: String, type: Int, status: Int) {
        model.oPeration(goods_id, type, status)
            .subscribe(object : RxHttpObserver<Any>() {
                override fun onCompleted(msg: String?, entity: Any?) {
                    ToastUtils.showShort("操作成功")
                    getComboList()
                }

                override fun onError(error: String?, code: String?) {
                    view?.showToast(error)
                    view?.dismissLoadingDialog()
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

    override fun createModel(): ComboModel {
        return ComboModel()
    }
}
