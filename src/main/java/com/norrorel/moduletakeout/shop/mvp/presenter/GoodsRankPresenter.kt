/*
 * Backs the goods ranking screen with three requests: loading the ranked list for a category,
 * pinning goods to the top, and changing the status of goods. Each request subscribes to a model
 * stream with an RxHttpObserver that shows a loading dialog at start, hides it at finish and
 * toasts any error. The two write requests, on success, show a success toast and post a
 * BusGoodsMannage event on the RxBus so other subscribers can react, then call onOperationSuccess.
 */
package com.norrorel.moduletakeout.shop.mvp.presenter

import com.blankj.utilcode.util.ToastUtils
import com.eightbitlab.rxbus.Bus
import com.en.httputil.helper.RxHttpObserver
import com.norrorel.moduletakeout.shop.entity.BusGoodsMannage
import com.norrorel.moduletakeout.shop.entity.GoodsRankEntity
import com.norrorel.moduletakeout.shop.mvp.contract.GoodsRankContract
import com.norrorel.moduletakeout.shop.mvp.model.GoodsRankModel

class GoodsRankPresenter : GoodsRankContract.Presenter() {

    override fun getGoodsRankList(category_id: String) {
        model.getGoodsRankList(category_id)
            .subscribe(object : RxHttpObserver<List<GoodsRankEntity>>() {
                override fun onLoadingStart() {
                    // Registered with attachObserver at loading start, before the dialog appears.
                    attachObserver(this)
                    view?.showLoadingDialog()
                }

                override fun onError(error: String?, code: String?) {
                    view?.showToast(error)
                }

                override fun onCompleted(msg: String?, entity: List<GoodsRankEntity>?) {
                    // A null list skips onGetDataSuccess, while an empty list is still delivered.
                    entity?.run {
                        view?.onGetDataSuccess(this)
                    }
                }

                override fun onLoadingFinish() {
                    view?.dismissLoadingDialog()
                }
            })
    }

    override fun isTop(goods_ids: String) {
        model.isTop(goods_ids)
            .subscribe(object : RxHttpObserver<Any>() {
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
                    // Sent without checking the view, so bus subscribers are notified even when no
                    // view is attached.
                    Bus.send(BusGoodsMannage())
                    view?.onOperationSuccess()
                }

                override fun onLoadingFinish() {
                    view?.dismissLoadingDialog()
                }
            })
    }

    /**
     * Unlike isTop, goods_ids may be null here, and it is forwarded unchanged to the model
     * together with status.
     */
    override fun goodsOperations(goods_ids: String?, status: Int) {
        model.goodsOperations(goods_ids, status)
            .subscribe(object : RxHttpObserver<Any>() {
                override fun onLoadingStart() {
                    attachObserver(this)
                    view?.showLoadingDialog()
                }

                override fun onError(error: String?, code: String?) {
                    view?.showToast(error)
                }

                override fun onCompleted(msg: String?, entity: Any?) {
                    ToastUtils.showShort("操作成功")
                    // The same event as in isTop, so subscribers cannot tell which operation
                    // triggered it.
                    Bus.send(BusGoodsMannage())
                    view?.onOperationSuccess()
                }

                override fun onLoadingFinish() {
                    view?.dismissLoadingDialog()
                }
            })
    }


    override fun createModel(): GoodsRankModel = GoodsRankModel()
}
