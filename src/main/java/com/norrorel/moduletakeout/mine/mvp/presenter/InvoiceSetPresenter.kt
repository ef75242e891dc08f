/*
 * Loads and saves an invoice setting through InvoiceSetModel and reports the results to the view.
 * Each method subscribes to a model request with an RxHttpObserver. Its loading callbacks show and
 * hide a loading dialog, and its error callback shows the error text as a toast. The model from
 * createModel is used with !!, so it must be non-null whenever either method runs.
 */
package com.norrorel.moduletakeout.mine.mvp.presenter

import com.blankj.utilcode.util.ToastUtils
import com.en.httputil.helper.RxHttpObserver
import com.norrorel.moduletakeout.mine.entity.InvoiceSetEntity
import com.norrorel.moduletakeout.mine.mvp.contract.InvoiceSetContract
import com.norrorel.moduletakeout.mine.mvp.model.InvoiceSetModel

class InvoiceSetPresenter : InvoiceSetContract.Presenter() {

    /**
     * The entity reaches getDataSuccess only when it is non-null, so a null body causes no view
     * call here.
     */
    override fun getInvoiceSet() {
        model!!.getInvoiceSet()
                .subscribe(object : RxHttpObserver<InvoiceSetEntity>() {
                    override fun onCompleted(msg: String?, entity: InvoiceSetEntity?) {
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

    /**
     * is_receipt is sent as given, with no range check. On success only a short toast appears, and
     * the screen stays open.
     */
    override fun setInvoiceSet(is_receipt: Int) {
        model!!.setInvoiceSet(is_receipt)
                .subscribe(object : RxHttpObserver<Any>() {
                    override fun onCompleted(msg: String?, entity: Any?) {
                        ToastUtils.showShort("设置成功")
                    }

                    override fun onLoadingStart() {
                        attachObserver(this)
                        view?.showLoadingDialog()
                    }

                    override fun onLoadingFinish() {
                        view?.dismissLoadingDialog()
                    }

                    // Unlike getInvoiceSet, this error path hides the dialog itself and calls
                    // setError after the toast.
                    override fun onError(error: String?, code: String?) {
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
