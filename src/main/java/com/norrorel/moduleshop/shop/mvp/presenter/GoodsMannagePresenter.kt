/*
 * Loads goods-management data for a type and changes the status of goods through
 * GoodsMannageModel, passing results to the view. Each request is subscribed with an
 * RxHttpObserver. Its callbacks send data or a confirmation to the view and error text to a toast.
 * When loading starts the observer is passed to attachObserver, and when loading finishes the
 * loading dialog is dismissed.
 */
package com.norrorel.moduleshop.shop.mvp.presenter

import com.blankj.utilcode.util.ToastUtils
import com.en.httputil.helper.RxHttpObserver
import com.norrorel.moduleshop.shop.entity.GoodsManageEntity
import com.norrorel.moduleshop.shop.mvp.contract.GoodsMannageContract
import com.norrorel.moduleshop.shop.mvp.model.GoodsMannageModel

class GoodsMannagePresenter : GoodsMannageContract.Presenter() {

    override fun createModel(): GoodsMannageModel {
        return GoodsMannageModel()
    }


    /**
     * The type is passed to the model unchanged. A completed response with a null entity is
     * dropped, so in that case the view gets neither data nor an error.
     */
    override fun getGoodsManage(type: Int) {
        model.getGoodsManage(type)
                .subscribe(object :RxHttpObserver<GoodsManageEntity>(){
                    override fun onCompleted(msg: String?, entity: GoodsManageEntity?) {
                        if (entity!=null)view?.getDataSuccess(entity)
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

    /**
     * On success a short toast is shown first and then operationSuccess is called. Unlike
     * getGoodsManage, no loading dialog is shown when this request starts.
     */
    override fun goodsOperation(goods_ids: String, status: Int) {
        model.goodsOperation(goods_ids,status)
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
}
