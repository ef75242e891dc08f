/*
 * Serves a goods picker for a category. loadData fetches one page of candidate goods, filtered by
 * an optional keyword, and addGoods adds a chosen item to the category. Neither request shows a
 * loading dialog at start, though both call dismissLoadingDialog on finish. Errors are shown as a
 * toast.
 */
package com.norrorel.moduletakeout.shop.mvp.presenter

import com.blankj.utilcode.util.ToastUtils
import com.en.httputil.helper.RxHttpObserver
import com.norrorel.moduletakeout.shop.entity.GoodsRoomSelectEntity
import com.norrorel.moduletakeout.shop.mvp.contract.GoodsRoomSelectContract
import com.norrorel.moduletakeout.shop.mvp.model.GoodsRoomSelectModel

class GoodsRoomSelectPresenter : GoodsRoomSelectContract.Presenter() {
    override fun createModel(): GoodsRoomSelectModel {
        return GoodsRoomSelectModel()
    }

    /**
     * category_id and id are passed to the model in this order; on success the view gets a toast
     * and operationSuccess.
     */
    override fun addGoods(category_id: String, id: String) {
        model.addGoods(category_id, id)
            .subscribe(object : RxHttpObserver<Any>() {
                override fun onLoadingStart() {
                    attachObserver(this)
                }
                override fun onError(error: String?, code: String?) {
                    view?.showToast(error)
                }

                // The response body is ignored, and reaching onCompleted alone counts as success.
                override fun onCompleted(msg: String?, entity: Any?) {
                    ToastUtils.showShort("操作成功")
                    view?.operationSuccess()
                }

                override fun onLoadingFinish() {
                    view?.dismissLoadingDialog()
                }
            })
    }

    /**
     * category_id, keyword, page_no and page_size go to the model; isRefresh is kept only for the
     * error path.
     */
    override fun loadData(category_id: String, keyword: String?, page_no: Int, page_size: Int, isRefresh: Boolean) {
        model.loadData(category_id, keyword, page_no, page_size)
            .subscribe(object : RxHttpObserver<List<GoodsRoomSelectEntity>>() {
                override fun onLoadingStart() {
                    attachObserver(this)
                }
                override fun onError(error: String?, code: String?) {
                    view?.showToast(error)
                    // The same error reaches the view twice: as a toast, and through showError
                    // together with isRefresh, which is used nowhere else in this method.
                    view?.showError(Throwable(error), isRefresh)
                }

                override fun onCompleted(msg: String?, entity: List<GoodsRoomSelectEntity>?) {
                    // A null page is forwarded to setData as is.
                    view?.setData(entity)
                }

                override fun onLoadingFinish() {
                    view?.dismissLoadingDialog()
                }
            })

    }
}
