/*
 * Handles the goods recycle bin through GoodsRecycleModel: a paged, keyword-filtered listing, plus
 * restoring goods and deleting them. Each call subscribes an RxHttpObserver that passes itself to
 * attachObserver when loading starts, dismisses the loading dialog when loading finishes and
 * toasts any error text. Only a restore posts a BusGoodsMannage event on the RxBus so subscribers
 * elsewhere can react. A delete only notifies this view.
 */
package com.norrorel.moduleshop.shop.mvp.presenter

import com.blankj.utilcode.util.ToastUtils
import com.eightbitlab.rxbus.Bus
import com.en.httputil.helper.RxHttpObserver
import com.norrorel.moduleshop.shop.entity.BusGoodsMannage
import com.norrorel.moduleshop.shop.entity.GoodsRecycleEntity
import com.norrorel.moduleshop.shop.mvp.contract.GoodsRecycleContract
import com.norrorel.moduleshop.shop.mvp.model.GoodsRecycleModel

class GoodsRecyclePresenter : GoodsRecycleContract.Presenter() {
    override fun createModel(): GoodsRecycleModel {
        return GoodsRecycleModel()
    }

    /**
     * On success a short toast is shown, the bus event is posted, and then rollbackSuccess is
     * called, in that order.
     */
    override fun rollbackGoods(goods_ids: String) {
        model.rollbackGoods(goods_ids)
                .subscribe(object :RxHttpObserver<Any>(){
                    override fun onCompleted(msg: String?, entity: Any?) {
                        ToastUtils.showShort("操作成功")
                        Bus.send(BusGoodsMannage())
                        view?.rollbackSuccess()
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
     * keyword, page_no and page_size go to the model. isRefresh is not sent; the observer keeps it
     * so the error path can tell the view whether a refresh or a later page failed.
     */
    override fun recycleBin(keyword: String?, page_no: Int, page_size: Int,isRefresh:Boolean) {
        model.recycleBin(keyword, page_no, page_size)
                .subscribe(object :RxHttpObserver<List<GoodsRecycleEntity>>(){
                    // The list is passed on even when it is null, leaving the view to decide what
                    // a null or empty result means for its paging.
                    override fun onCompleted(msg: String?, entity: List<GoodsRecycleEntity>?) {
                        view?.setData(entity)
                    }

                    override fun onError(error: String?, code: String?) {
                        view?.showToast(error)
                        // The error text is also wrapped in a new Throwable. A failed load
                        // therefore reaches the view twice: once as a toast and once as an error
                        // state tied to isRefresh.
                        view?.showError(Throwable(error),isRefresh)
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

    override fun deleteGoods(goods_ids: String) {

        model.deleteGoods(goods_ids)
                .subscribe(object :RxHttpObserver<Any>(){
                    override fun onCompleted(msg: String?, entity: Any?) {
                        ToastUtils.showShort("操作成功")
                        view?.deleteSuccess()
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
}
