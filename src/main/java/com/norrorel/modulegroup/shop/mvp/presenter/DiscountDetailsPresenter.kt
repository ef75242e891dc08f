/*
 * Fetches a paged list of discount entries and the discount info for one goods id through
 * DiscountDetailsModel, forwarding each result to the view. The list request shows no loading
 * dialog and reports failure through showError. The info request shows the loading dialog when it
 * starts and hides it when it finishes or fails.
 */
package com.norrorel.modulegroup.shop.mvp.presenter

import com.en.httputil.helper.RxHttpObserver
import com.norrorel.modulegroup.shop.entity.DiscountDetailsEntity
import com.norrorel.modulegroup.shop.mvp.contract.DiscountDetailsContract
import com.norrorel.modulegroup.shop.mvp.model.DiscountDetailsModel

class DiscountDetailsPresenter : DiscountDetailsContract.Presenter() {

    /**
     * isRefresh is used only on failure, where it tells showError whether the failed load was a
     * refresh or a later page. page_no and page_size go to the model unchanged, and the list,
     * possibly null, goes straight to setData.
     */
    override fun getDiscountDetailsList(goods_id: String, page_no: Int, page_size: Int, isRefresh: Boolean) {
        model.getDiscountDetailsList(goods_id, page_no, page_size)
            .subscribe(object : RxHttpObserver<List<DiscountDetailsEntity.DiscountList>>() {
                override fun onCompleted(msg: String?, entity: List<DiscountDetailsEntity.DiscountList>?) {
                    view?.setData(entity)
                }

                override fun onError(error: String?, code: String?) {
                    view?.showToast(error)
                    view?.showError(Throwable(error), isRefresh)
                }

                // This only registers the observer, because the paged request shows no loading
                // dialog and so onLoadingFinish has nothing to hide.
                override fun onLoadingStart() {

                    attachObserver(this)
                }

                override fun onLoadingFinish() {


                }
            })
    }

    override fun getDiscountDetails(goods_id: String) {
        model.getDiscountDetails(goods_id)
            .subscribe(object : RxHttpObserver<DiscountDetailsEntity.DiscountInfo>() {
                override fun onCompleted(msg: String?, entity: DiscountDetailsEntity.DiscountInfo?) {
                    view?.getDataSuccess(entity)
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

    override fun createModel(): DiscountDetailsModel {
        return DiscountDetailsModel()
    }
}
