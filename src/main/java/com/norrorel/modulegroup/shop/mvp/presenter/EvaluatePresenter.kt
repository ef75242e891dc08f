/*
 * Loads the evaluation header and a paged evaluation list, and submits a follow-up evaluation,
 * each through EvaluateModel. The header and follow-up requests wrap the call in the loading
 * dialog. The list request shows no dialog and reports failure through showError with the caller's
 * isRefresh flag. Each observer registers itself with attachObserver in onLoadingStart.
 */
package com.norrorel.modulegroup.shop.mvp.presenter

import com.blankj.utilcode.util.ToastUtils
import com.en.httputil.helper.RxHttpObserver
import com.norrorel.modulegroup.shop.entity.EvaluateHeadEntity
import com.norrorel.modulegroup.shop.entity.EvaluateListEntity
import com.norrorel.modulegroup.shop.mvp.contract.EvaluateContract
import com.norrorel.modulegroup.shop.mvp.model.EvaluateModel

class EvaluatePresenter : EvaluateContract.Presenter() {

    /**
     * comment_type, page_no and page_size reach the model unchanged, and the list, possibly null,
     * goes straight to setData. On failure, isRefresh tells showError whether a refresh or a later
     * page failed.
     */
    override fun getEvaluateList(comment_type: Int, page_no: Int, page_size: Int, isRefresh: Boolean) {
        model.getEvaluateList(comment_type, page_no, page_size)
            .subscribe(object : RxHttpObserver<List<EvaluateListEntity>>() {
                override fun onCompleted(msg: String?, entity: List<EvaluateListEntity>?) {
                    view?.setData(entity)
                }

                override fun onError(error: String?, code: String?) {
                    view?.showToast(error)
                    view?.showError(Throwable(error), isRefresh)
                }

                override fun onLoadingStart() {

                    attachObserver(this)
                }

                override fun onLoadingFinish() {


                }
            })
    }

    /**
     * Sends id and text to the model, and on success shows a short toast before calling
     * addEvaluateSuccess. onError only shows a toast, so hiding the dialog is left to
     * onLoadingFinish.
     */
    override fun addEvaluate(id: String, str: String) {
        model.addEvaluate(id,str)
            .subscribe(object : RxHttpObserver<Any>() {
                override fun onCompleted(msg: String?, entity: Any?) {
                    ToastUtils.showShort("追评成功")
                    view?.addEvaluateSuccess()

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

    override fun getEvaluateHead() {
        model.getEvaluateHead()
            .subscribe(object : RxHttpObserver<EvaluateHeadEntity>() {
                override fun onCompleted(msg: String?, entity: EvaluateHeadEntity?) {
                    // A null header is dropped, so getEvaluateHeadSuccess only ever receives a
                    // non-null entity, and in that case the view gets no call at all.
                    if (entity != null) {
                        view?.getEvaluateHeadSuccess(entity)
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

    override fun createModel(): EvaluateModel {
        return EvaluateModel()
    }
}
