/*
 * Handles the evaluation screen: getEvaluateHead loads a summary entity, getEvaluateList pages
 * through evaluations by comment_type, and addEvaluate posts a follow-up evaluation. Each request
 * subscribes an RxHttpObserver that is passed to attachObserver on start and reports back through
 * the view. The list request differs from the others: it shows no loading dialog and reports
 * failure through showError with the isRefresh flag, so the view can tell a failed refresh from a
 * failed page load.
 */
package com.norrorel.moduleshop.shop.mvp.presenter

import com.blankj.utilcode.util.ToastUtils
import com.en.httputil.helper.RxHttpObserver
import com.norrorel.moduleshop.shop.entity.EvaluateHeadEntity
import com.norrorel.moduleshop.shop.entity.EvaluateListEntity
import com.norrorel.moduleshop.shop.mvp.contract.EvaluateContract
import com.norrorel.moduleshop.shop.mvp.model.EvaluateModel

class EvaluatePresenter : EvaluateContract.Presenter() {
    override fun addEvaluate(id: String, str: String) {
            // id and str go to the model unchanged, and on completion a short toast is shown
            // before addEvaluateSuccess.
            model.addEvaluate(id, str)
                .subscribe(object : RxHttpObserver<Any>() {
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

                    override fun onCompleted(msg: String?, entity: Any?) {
                        ToastUtils.showShort("追评成功")
                        view?.addEvaluateSuccess()
                    }

                })
    }

    override fun getEvaluateHead() {
        model.getEvaluateHead()
                .subscribe(object : RxHttpObserver<EvaluateHeadEntity>() {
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

                    override fun onCompleted(msg: String?, entity: EvaluateHeadEntity?) {
                        // A null head entity is dropped without notifying the view.
                        entity?.let { view?.getEvaluateHeadSuccess(entity) }
                    }

                })
    }

    /**
     * isRefresh is not sent to the model; the observer keeps it only for the error path. page_no
     * and page_size are passed through as given, so the caller decides page numbering.
     */
    override fun getEvaluateList(comment_type: Int, page_no: Int, page_size: Int, isRefresh: Boolean) {
        model.getEvaluateList(comment_type, page_no, page_size)
                .subscribe(object : RxHttpObserver<List<EvaluateListEntity>>() {
                    override fun onLoadingStart() {
                        attachObserver(this)
                    }

                    override fun onLoadingFinish() {
                    }

                    override fun onError(error: String?, code: String?) {
                        view?.showToast(error)
                        view?.showError(Throwable(error), isRefresh)
                    }

                    override fun onCompleted(msg: String?, entity: List<EvaluateListEntity>?) {
                        // Unlike the head request, null is passed on here, so setData must accept
                        // a null list.
                        view?.setData(entity)
                    }

                })
    }

    override fun createModel(): EvaluateModel {
        return EvaluateModel()
    }
}
