/*
 * Fetches a ranked goods list for a category and runs two kinds of change on goods, isTop and a
 * status update, through GoodsRankModel. Results reach the view through RxHttpObserver callbacks.
 * Both change methods also post a BusGoodsMannage event on the RxBus, so any subscriber to that
 * event type learns of the change without a reference to this presenter. When loading starts the
 * observer goes to attachObserver, and when loading finishes the dialog is dismissed.
 */
package com.norrorel.moduleshop.shop.mvp.presenter

import com.blankj.utilcode.util.ToastUtils
import com.eightbitlab.rxbus.Bus
import com.en.httputil.helper.RxHttpObserver
import com.norrorel.moduleshop.shop.entity.BusGoodsMannage
import com.norrorel.moduleshop.shop.entity.GoodsRankEntity
import com.norrorel.moduleshop.shop.mvp.contract.GoodsRankContract
import com.norrorel.moduleshop.shop.mvp.model.GoodsRankModel

class GoodsRankPresenter : GoodsRankContract.Presenter() {
    override fun createModel(): GoodsRankModel {
        return GoodsRankModel()
    }

    /**
     * The category id is passed to the model unchanged. A null list on completion is ignored,
     * while an empty list still reaches onGetDataSuccess.
     */
    override fun getGoodsRankList(category_id: String) {
        model.getGoodsRankList(category_id)
                .subscribe(object :RxHttpObserver<List<GoodsRankEntity>>(){
                    override fun onCompleted(msg: String?, entity: List<GoodsRankEntity>?) {
                        if (entity!=null)view?.onGetDataSuccess(entity)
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
     * On success the order is toast, then the bus event, then onOperationSuccess, so bus
     * subscribers are notified before this view reacts. Only the list load shows the loading
     * dialog; this call just attaches its observer at start.
     */
    override fun isTop(goods_ids: String) {
        model.isTop(goods_ids)
                .subscribe(object :RxHttpObserver<Any>(){
                    override fun onCompleted(msg: String?, entity: Any?) {
                        ToastUtils.showShort("操作成功")
                        Bus.send(BusGoodsMannage())
                        view?.onOperationSuccess()
                    }

                    override fun onLoadingStart() {
                        attachObserver(this)
                    }

                    override fun onLoadingFinish() {
                        view?.dismissLoadingDialog()
                    }

                    override fun onError(error: String?, code: String?) {
                        view?.showToast(error)
                    }



                })
    }

    /**
     * goods_ids may be null and goes to the model as it is, along with status. The success path
     * matches isTop: toast, bus event, then onOperationSuccess.
     */
    override fun goodsOperations(goods_ids: String?, status: Int) {
        model.goodsOperations(goods_ids,status)
                .subscribe(object :RxHttpObserver<Any>(){
                    override fun onCompleted(msg: String?, entity: Any?) {
                        ToastUtils.showShort("操作成功")
                        Bus.send(BusGoodsMannage())
                        view?.onOperationSuccess()
                    }

                    override fun onLoadingStart() {
                        attachObserver(this)
                    }

                    override fun onLoadingFinish() {
                        view?.dismissLoadingDialog()
                    }

                    override fun onError(error: String?, code: String?) {
                        view?.showToast(error)
                    }



                })
    }
}
