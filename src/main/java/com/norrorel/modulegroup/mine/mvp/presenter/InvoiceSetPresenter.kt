/*
 * Reads and writes the invoice setting through InvoiceSetModel. getInvoiceSet loads the current
 * setting and hands it to the view, while setInvoiceSet sends a new is_receipt value. Both
 * requests register the observer with attachObserver and show a loading dialog that
 * onLoadingFinish dismisses. Errors reach the user as toasts, and a failed save additionally calls
 * setError on the view.
 */
package com.norrorel.modulegroup.mine.mvp.presenter

import com.blankj.utilcode.util.ToastUtils
import com.en.httputil.helper.RxHttpObserver
import com.norrorel.modulegroup.mine.entity.InvoiceSetEntity
import com.norrorel.modulegroup.mine.mvp.contract.InvoiceSetContract
import com.norrorel.modulegroup.mine.mvp.model.InvoiceSetModel

class InvoiceSetPresenter : InvoiceSetContract.Presenter() {
    
    override fun getInvoiceSet() {
        model
                .getInvoiceSet()
                .subscribe(object : RxHttpObserver<InvoiceSetEntity>() {
                    override fun onLoadingStart() {
                        attachObserver(this)
                        view?.showLoadingDialog()
                    }
                    
                    override fun onCompleted(msg: String?, entity: InvoiceSetEntity?) {
                        // A null entity is ignored silently rather than thrown, so the view
                        // receives no data and no error for an empty response.
                        if (entity != null) {
                            view?.getDataSuccess(entity)
                        }
                    }
                    
                    override fun onError(error: String?, code: String?) {
                        view?.showToast(error)
                    }
                    
                    override fun onLoadingFinish() {
                        view?.dismissLoadingDialog()
                    }
                })
    }
    
    /**
     * is_receipt goes to the model unchanged; no range check is made here.
     */
    override fun setInvoiceSet(is_receipt: Int) {
        model
                .setInvoiceSet(is_receipt)
                .subscribe(object : RxHttpObserver<Any>() {
                    override fun onLoadingStart() {
                        attachObserver(this)
                        view?.showLoadingDialog()
                    }
                    
                    override fun onCompleted(msg: String?, entity: Any?) {
                        // Success shows a fixed toast directly through ToastUtils, not through the
                        // view, and the server message is not used.
                        ToastUtils.showShort("设置成功")
                    }
                    
                    override fun onError(error: String?, code: String?) {
                        // On failure the view also gets setError after the dialog is closed and
                        // the error toast is shown.
                        view?.dismissLoadingDialog()
                        view?.showToast(error)
                        view?.setError()
                    }
                    
                    override fun onLoadingFinish() {
                        view?.dismissLoadingDialog()
                    }
                })
        
    }
    
    /**
     * Returns the concrete InvoiceSetModel.
     */
    override fun createModel(): InvoiceSetModel {
        return InvoiceSetModel()
    }
}
