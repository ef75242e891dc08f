/*
 * Drives the goods management screen. Each method asks GoodsMannageModel for a request stream and
 * subscribes to it with an RxHttpObserver whose callbacks pass the outcome to the view. Both
 * requests show a loading dialog when loading starts and dismiss it when loading finishes, and any
 * error text is shown as a toast. Every view call goes through the null-safe view, so callbacks
 * that arrive with no view attached do nothing.
 */
package com.norrorel.moduletakeout.shop.mvp.presenter

import com.blankj.utilcode.util.ToastUtils
import com.en.httputil.helper.RxHttpObserver
import com.norrorel.moduletakeout.shop.entity.GoodsManageEntity
import com.norrorel.moduletakeout.shop.mvp.contract.GoodsMannageContract
import com.norrorel.moduletakeout.shop.mvp.model.GoodsMannageModel

class GoodsMannagePresenter :GoodsMannageContract.Presenter(){
    override fun getGoodsManage(type: String?) {
        model.getGoodsManage(type)
            .subscribe(object : RxHttpObserver<GoodsManageEntity>(){
                override fun onLoadingStart() {
                    // The observer is handed to attachObserver as soon as loading starts, before
                    // the dialog is shown; every request in these presenters follows this order.
                    attachObserver(this)
                    view?.showLoadingDialog()
                }

                override fun onError(error: String?, code: String?) {
                    view?.showToast(error)

                }

                override fun onCompleted(msg: String?, entity: GoodsManageEntity?) {
                    // A null entity skips getDataSuccess, so the view only hears about success
                    // when data actually arrived.
                    entity?.run {
                        view?.getDataSuccess(this)
                    }
                }

                override fun onLoadingFinish() {
                    view?.dismissLoadingDialog()
                }
            })
    }

    /**
     * 商品操作
     */
    override fun goodsOperation(goods_ids: String, status: Int) {
        model.goodsOperation(goods_ids, status)
            .subscribe(object : RxHttpObserver<Any?>(){
                override fun onLoadingStart() {
                    attachObserver(this)
                    view?.showLoadingDialog()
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

    override fun createModel(): GoodsMannageModel =GoodsMannageModel()
}
