/*
 * Loads and updates the invoice setting through InvoiceSetModel and reports to the
 * InvoiceSetContract view. Each request subscribes an RxHttpObserver that registers itself with
 * attachObserver, shows the loading dialog, and sends errors to a view toast. Every view call is a
 * safe call, so it is skipped while the view is null.
 */
package com.norrorel.moduleshop.mine.mvp.presenter

import com.blankj.utilcode.util.ToastUtils
import com.en.httputil.helper.RxHttpObserver
import com.norrorel.moduleshop.mine.entity.InvoiceSetEntity
import com.norrorel.moduleshop.mine.mvp.contract.InvoiceSetContract
import com.norrorel.moduleshop.mine.mvp.model.InvoiceSetModel

class InvoiceSetPresenter : InvoiceSetContract.Presenter() {

    override fun getInvoiceSet() {
        model.getInvoiceSet().subscribe(object : RxHttpObserver<InvoiceSetEntity>() {
            override fun onLoadingStart() {
                attachObserver(this)
                view?.showLoadingDialog()
            }

            override fun onCompleted(msg: String?, entity: InvoiceSetEntity?) {
                // A null entity is dropped, so the view gets neither data nor a message.
                if (entity != null) {
                    view?.getDataSuccess(entity)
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

    override fun setInvoiceSet(is_receipt: Int) {
        // is_receipt goes to the model unchanged. Success shows a toast through ToastUtils
        // directly, so it appears even while the view is null.
        model.setInvoiceSet(is_receipt).subscribe(object : RxHttpObserver<Any?>() {
            override fun onLoadingStart() {
                attachObserver(this)
                view?.showLoadingDialog()
            }

            override fun onCompleted(msg: String?, entity: Any?) {
                ToastUtils.showShort("设置成功")
            }

            override fun onLoadingFinish() {
                view?.dismissLoadingDialog()
            }

            override fun onError(error: String?, code: String?) {
                // The dialog is dismissed here as well as in onLoadingFinish. setError runs only
                // after the toast.
                view?.dismissLoadingDialog()
                view?.showToast(error)
                view?.setError()
            }
        })
    }

    override fun createModel(): InvoiceSetModel {
        return InvoiceSetModel()
    }

}
