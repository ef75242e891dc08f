/*
 * Pages through goods for a category, filtered by keyword, and adds a goods id to a category, both
 * through GoodsRoomSelectModel. The RxHttpObserver callbacks pass the observer to attachObserver
 * when loading starts, dismiss the dialog when loading finishes and toast error text. Neither call
 * shows a loading dialog at start.
 */
package com.norrorel.moduleshop.shop.mvp.presenter

import com.blankj.utilcode.util.ToastUtils
import com.en.httputil.helper.RxHttpObserver
import com.norrorel.moduleshop.shop.entity.GoodsRoomSelectEntity
import com.norrorel.moduleshop.shop.mvp.contract.GoodsRoomSelectContract
import com.norrorel.moduleshop.shop.mvp.model.GoodsRoomSelectModel

class GoodsRoomSelectPresenter : GoodsRoomSelectContract.Presenter() {
    override fun createModel(): GoodsRoomSelectModel {
        return GoodsRoomSelectModel()
    }

    /**
     * category_id and id go to the model unchanged. On success a short toast is shown and then
     * operationSuccess is called, with no bus event.
     */
    override fun addGoods(category_id: String, id: String) {
        model.addGoods(category_id, id)
                .subscribe(object :RxHttpObserver<Any>(){
                    override fun onCompleted(msg: String?, entity: Any?) {
                        ToastUtils.showShort("操作成功")
                        view?.operationSuccess()
                    }

                    override fun onError(error: String?, code: String?) {
                        view?.showToast(error)
                    }

                    override fun onLoadingStart() {
                        attachObserver(this)
                    }

                    override fun onLoadingFinish() {
                        view?.dismissLoadingDialog()
                    }

                })
    }

    /**
     * isRefresh is not sent to the model and is only used on failure. There the error text is
     * wrapped in a Throwable for showError, so the view can treat a failed refresh differently
     * from a failed next page. A null list is still passed to setData.
     */
    override fun loadData(category_id: String, keyword: String?, page_no: Int, page_size: Int,isRefresh:Boolean) {
        model.loadData(category_id, keyword, page_no, page_size)
                .subscribe(object :RxHttpObserver<List<GoodsRoomSelectEntity>>(){
                    override fun onCompleted(msg: String?, entity: List<GoodsRoomSelectEntity>?) {
                        view?.setData(entity)
                    }

                    override fun onError(error: String?, code: String?) {
                        view?.showToast(error)
                        view?.showError(Throwable(error),isRefresh)
                    }

                    override fun onLoadingStart() {
                        attachObserver(this)
                    }

                    override fun onLoadingFinish() {
                        view?.dismissLoadingDialog()
                    }

                })
    }
}
