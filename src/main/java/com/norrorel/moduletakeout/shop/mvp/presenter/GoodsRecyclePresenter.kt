/*
 * Runs the goods recycle bin: it loads a paged list of recycled goods filtered by an optional
 * keyword, restores goods, and deletes them. Restore and delete show a loading dialog around the
 * request, but the paged list shows none. On success, restoring posts a BusGoodsMannage event on
 * the RxBus, while deleting only notifies this view. Errors are always shown as a toast, and for
 * the list they also go to showError.
 */
package com.norrorel.moduletakeout.shop.mvp.presenter

import com.blankj.utilcode.util.ToastUtils
import com.eightbitlab.rxbus.Bus
import com.en.httputil.helper.RxHttpObserver
import com.norrorel.moduletakeout.shop.entity.BusGoodsMannage
import com.norrorel.moduletakeout.shop.entity.GoodsRecycleEntity
import com.norrorel.moduletakeout.shop.mvp.contract.GoodsRecycleContract
import com.norrorel.moduletakeout.shop.mvp.model.GoodsRecycleModel

class GoodsRecyclePresenter : GoodsRecycleContract.Presenter() {
    override fun rollbackGoods(goods_ids: String) {
        model.rollbackGoods(goods_ids)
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
                    // Posted before rollbackSuccess and without checking the view, so other
                    // subscribers hear about the restore even when this view is gone.
                    Bus.send(BusGoodsMannage())
                    view?.rollbackSuccess()
                }

                override fun onLoadingFinish() {
                    view?.dismissLoadingDialog()
                }
            })
    }

    /**
     * isRefresh is not sent to the model; it only reaches the view through showError when the
     * request fails.
     */
    override fun recycleBin(keyword: String?, page_no: Int, page_size: Int, isRefresh: Boolean) {
        model.recycleBin(keyword, page_no, page_size)
            .subscribe(object : RxHttpObserver<List<GoodsRecycleEntity>>() {
                override fun onLoadingStart() {
                    attachObserver(this)
                }

                override fun onError(error: String?, code: String?) {
                    view?.showToast(error)
                    // The error text is wrapped in a new Throwable, so a null error gives a
                    // Throwable with a null message.
                    view?.showError(Throwable(error), isRefresh)
                }

                override fun onCompleted(msg: String?, entity: List<GoodsRecycleEntity>?) {
                    // The entity is passed on even when it is null, which leaves the view to
                    // handle a missing page.
                    view?.setData(entity)
                }

                // Left empty to match onLoadingStart, which shows no dialog for this request.
                override fun onLoadingFinish() {
                }
            })


    }

    override fun deleteGoods(goods_ids: String) {
        model.deleteGoods(goods_ids)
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
                    // No bus event is posted here, unlike rollbackGoods.
                    view?.deleteSuccess()
                }

                override fun onLoadingFinish() {
                    view?.dismissLoadingDialog()
                }
            })
    }

    override fun createModel(): GoodsRecycleModel = GoodsRecycleModel()
}
