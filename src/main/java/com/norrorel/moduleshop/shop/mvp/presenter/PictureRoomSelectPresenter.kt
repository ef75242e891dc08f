/*
 * Loads one page of picture entries within a category, optionally narrowed by a nullable keyword.
 * The list, which may be null, goes to the view's setData.
 */
package com.norrorel.moduleshop.shop.mvp.presenter

import com.en.httputil.helper.RxHttpObserver
import com.norrorel.moduleshop.shop.entity.PictureRoomSelectEntity
import com.norrorel.moduleshop.shop.mvp.contract.PictureRoomSelectContract
import com.norrorel.moduleshop.shop.mvp.model.PictureRoomSelectModel

class PictureRoomSelectPresenter : PictureRoomSelectContract.Presenter() {
    /**
     * Only the first four arguments go to the model. isRefresh is kept for the error path: after
     * the message is toasted, showError receives isRefresh and the error text wrapped in a
     * Throwable. The loading dialog is dismissed when loading finishes.
     */
    override fun loadData(
        category_id: String,
        keyword: String?,
        page_no: Int,
        page_size: Int,
        isRefresh: Boolean
    ) {

        model.loadData(category_id, keyword, page_no, page_size)
            .subscribe(object : RxHttpObserver<List<PictureRoomSelectEntity>>() {
            override fun onCompleted(msg: String?, entity: List<PictureRoomSelectEntity>?) {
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
                view?.dismissLoadingDialog()
            }
        })
    }

    override fun createModel(): PictureRoomSelectModel {
        return PictureRoomSelectModel()
    }
}
