/*
 * Serves the review screen with three requests: the header summary, a paged review list filtered
 * by comment_type, and posting a follow-up review. Each subscribes an RxHttpObserver that passes
 * itself to attachObserver when loading starts; the two reads also show and dismiss the loading
 * dialog, while addEvaluate leaves the dialog alone. Results reach the view only through view?, so
 * nothing happens when no view is attached.
 */
package com.norrorel.moduletakeout.shop.mvp.presenter

import com.blankj.utilcode.util.ToastUtils
import com.en.httputil.helper.RxHttpObserver
import com.norrorel.moduletakeout.shop.entity.EvaluateHeadEntity
import com.norrorel.moduletakeout.shop.entity.EvaluateListEntity
import com.norrorel.moduletakeout.shop.mvp.contract.EvaluateContract
import com.norrorel.moduletakeout.shop.mvp.model.EvaluateModel

class EvaluatePresenter : EvaluateContract.Presenter() {

    //评论头部数据
    override fun getEvaluateHead() {
        model.getEvaluateHead()
                .subscribe(object : RxHttpObserver<EvaluateHeadEntity>() {
                    override fun onCompleted(msg: String?, entity: EvaluateHeadEntity?) {
                        entity?.let {
                            view?.getEvaluateHeadSuccess(it)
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

    //评论数据
    override fun getEvaluateList(comment_type: Int, page_no: Int, page_size: Int, isRefresh: Boolean) {
        // page_no and page_size go to the model as given; isRefresh is not sent and is used only
        // when reporting an error to the view.
        model.getEvaluateList(comment_type, page_no, page_size)
                .subscribe(object : RxHttpObserver<List<EvaluateListEntity>>() {
                    override fun onCompleted(msg: String?, entity: List<EvaluateListEntity>?) {
                        // The list is forwarded even when null, unlike the header call, so setData
                        // must cope with a null entity.
                        view?.setData(entity)
                    }

                    override fun onError(error: String?, code: String?) {
                        // Errors are reported twice: a toast with the message and showError with a
                        // Throwable wrapping the same text, which may itself be null.
                        view?.showToast(error)
                        view?.showError(Throwable(error), isRefresh)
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

    //评论
    override fun addEvaluate(id: String, str: String) {
        // Posts the text str for the review with the given id; on success a fixed follow-up toast
        // is shown before addEvaluateSuccess.
        model.addEvaluate(id, str)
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
                    }

                    // Nothing to dismiss: onLoadingStart shows no dialog for this request.
                    override fun onLoadingFinish() {
                    }
                })
    }

    override fun createModel(): EvaluateModel {
        return EvaluateModel()
    }
}
