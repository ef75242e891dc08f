/*
 * Runs goods searches and batch goods operations through GoodsSearchModel and forwards each result
 * to the attached view. Both requests subscribe an RxHttpObserver that passes itself to
 * attachObserver as loading starts. On success the data goes to the view, and on failure the error
 * text is shown as a toast. A completed goods operation also posts a BusGoodsMannage event on the
 * Bus before calling operationSuccess on the view.
 */
package com.norrorel.moduletakeout.shop.mvp.presenter

import com.blankj.utilcode.util.ToastUtils
import com.eightbitlab.rxbus.Bus
import com.en.httputil.helper.RxHttpObserver
import com.norrorel.moduletakeout.shop.entity.BusGoodsMannage
import com.norrorel.moduletakeout.shop.entity.GoodsSearchEntity
import com.norrorel.moduletakeout.shop.mvp.contract.GoodsSearchContract
import com.norrorel.moduletakeout.shop.mvp.model.GoodsSearchModel

class GoodsSearchPresenter:GoodsSearchContract.Presenter() {
        /**
         * keyword, page_no and page_size go to the model unchanged. isRefresh is read only on
         * failure, where it is passed to showError together with a Throwable that wraps the error
         * text.
         */
        override fun searchGoods(keyword: String?, page_no: Int, page_size: Int,isRefresh:Boolean) {
        model.searchGoods(keyword, page_no, page_size)
                .subscribe(object :RxHttpObserver<List<GoodsSearchEntity>>(){
                    override fun onCompleted(msg: String?, entity: List<GoodsSearchEntity>?) {

                        // setData receives the list exactly as delivered, including null.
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
                    }
                })
    }

    override fun goodsOperation(goods_ids: String, status: Int) {
        model.goodsOperation(goods_ids, status)
                .subscribe(object :RxHttpObserver<Any>(){
                    override fun onCompleted(msg: String?, entity: Any?) {
                        // This toast goes directly through ToastUtils rather than the view, and it
                        // is shown before the bus event and the view callback.
                        ToastUtils.showShort("操作成功")
                        // Notify other screens that the goods list has changed
                        var mannage=BusGoodsMannage()
                        Bus.send(mannage)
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

    override fun createModel(): GoodsSearchModel = GoodsSearchModel()
}
