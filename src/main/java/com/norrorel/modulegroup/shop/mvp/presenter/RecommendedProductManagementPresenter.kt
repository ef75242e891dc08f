/*
 * Lists and deletes recommended goods through the model returned by createModel, with both
 * requests wrapped in the loading dialog. A successful delete hands the same id back to the view.
 * A failed list load goes to showError with the refresh flag set to true.
 */
package com.norrorel.modulegroup.shop.mvp.presenter

import com.en.httputil.helper.RxHttpObserver
import com.norrorel.modulegroup.shop.entity.GoodsPraiseListEntity
import com.norrorel.modulegroup.shop.mvp.contract.RecommendProductManagementContract
import com.norrorel.modulegroup.shop.mvp.model.RecommendedProductManagementModel

/**
 * 推荐商品管理
 */
class RecommendedProductManagementPresenter : RecommendProductManagementContract.Presenter() {

    override fun delGoodsPraise(id: String) {
        model.delGoodsPraise(id).subscribe(object : RxHttpObserver<Any>() {
            override fun onCompleted(msg: String?, entity: Any?) {
                // The id captured from the call is passed back, so the view can match the deleted
                // entry without using any data from the response.
                view?.delGoodsPraise(id)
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

    override fun goodsPraiseList() {
        model.goodsPraiseList().subscribe(object : RxHttpObserver<Any>() {
            override fun onCompleted(msg: String?, entity: Any?) {
                // The response is typed Any and is cast to a nullable list of
                // GoodsPraiseListEntity, so a null response stays null on its way to setData.
                view?.setData(entity as List<GoodsPraiseListEntity>?)
            }

            override fun onError(error: String?, code: String?) {
                view?.showError(Throwable(error), true)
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

    override fun createModel(): RecommendProductManagementContract.Model {
        return RecommendedProductManagementModel()
    }

}
