/*
 * Loads a page of coupon details and drives the view from the result. getDiscountDetails
 * subscribes to the model's Observable with an RxHttpObserver. Its callbacks show and dismiss the
 * loading dialog, push the entity's list and the whole entity to the view, or report an error.
 * isRefresh is used only on the error path.
 */
package com.norrorel.moduleshop.mine.mvp.presenter

import com.en.httputil.helper.RxHttpObserver
import com.norrorel.moduleshop.mine.entity.DiscountDetailsEntity
import com.norrorel.moduleshop.mine.mvp.contract.DiscountDetailsContract
import com.norrorel.moduleshop.mine.mvp.model.DiscountDetailsModel

class DiscountDetailsPresenter : DiscountDetailsContract.Presenter(){
    override fun getDiscountDetails(
        coupon_id: String,
        page_no: Int,
        page_size: Int,
        isRefresh: Boolean
    ) {
        model.getDiscountDetails(coupon_id,page_no,page_size)
            .subscribe(object : RxHttpObserver<DiscountDetailsEntity>() {

                override fun onCompleted(
                    msg: String?,
                    entity: DiscountDetailsEntity?
                ) {
                    // setData runs before getDataSuccess. When entity is null, the safe calls pass
                    // null to both.
                    view?.setData(entity?.list)
                    view?.getDataSuccess(entity)
                }

                override fun onLoadingStart() {
                    attachObserver(this)
                    view?.showLoadingDialog()
                }

                override fun onLoadingFinish() {
                    view?.dismissLoadingDialog()
                }

                override fun onError(
                    error: String?,
                    code: String?
                ) {
                    view?.showToast(error)
                    // The error text is both toasted and wrapped in a new Throwable, and isRefresh
                    // is handed to showError with it. A null error message yields a Throwable with
                    // a null message.
                    view?.showError(Throwable(error),isRefresh)
                }
            })
    }

    override fun createModel(): DiscountDetailsModel {
        return DiscountDetailsModel()
    }
}
