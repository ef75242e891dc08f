/*
 * Runs two server calls for a goods search screen through the inherited model: a paged keyword
 * search and a status change for a string of goods ids. Each call subscribes an RxHttpObserver
 * whose callbacks send data, error text or loading state back to the view. Every view call uses a
 * safe call, so a null view is skipped.
 */
package com.norrorel.moduleshop.shop.mvp.presenter

import com.blankj.utilcode.util.ToastUtils
import com.eightbitlab.rxbus.Bus
import com.en.httputil.helper.RxHttpObserver
import com.norrorel.moduleshop.shop.entity.BusGoodsMannage
import com.norrorel.moduleshop.shop.entity.GoodsSearchEntity
import com.norrorel.moduleshop.shop.mvp.contract.GoodsSearchContract
import com.norrorel.moduleshop.shop.mvp.model.GoodsSearchModel

class GoodsSearchPresenter : GoodsSearchContract.Presenter() {
    /**
     * Success shows a short toast, then sends a BusGoodsMannage event on the RxBus for other
     * subscribers, then tells the view. Errors only toast the message.
     */
    override fun goodsOperation(goods_ids: String, status: Int) {

        model.goodsOperation(goods_ids, status).subscribe(object : RxHttpObserver<Any>() {
            override fun onCompleted(msg: String?, entity: Any?) {
                ToastUtils.showShort("操作成功")
                Bus.send(BusGoodsMannage())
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
     * isRefresh is never sent to the model; it is used only on failure, where showError gets it
     * along with the error text wrapped in a Throwable.
     */
    override fun searchGoods(
        keyword: String?,
        page_no: Int,
        page_size: Int,
        isRefresh: Boolean
    ) {
        model.searchGoods(keyword, page_no, page_size)
            .subscribe(object : RxHttpObserver<List<GoodsSearchEntity>>() {
                override fun onCompleted(msg: String?, entity: List<GoodsSearchEntity>?) {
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

                }
            })
    }

    override fun createModel(): GoodsSearchModel {
        return GoodsSearchModel()
    }
}
