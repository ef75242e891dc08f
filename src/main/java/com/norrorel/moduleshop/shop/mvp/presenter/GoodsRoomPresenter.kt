/*
 * Loads the goods-room list from GoodsRoomModel with no arguments and passes it to the view,
 * toasting any error. When loading starts the observer goes to attachObserver, and when loading
 * finishes the loading dialog is dismissed.
 */
package com.norrorel.moduleshop.shop.mvp.presenter

import com.en.httputil.helper.RxHttpObserver
import com.norrorel.moduleshop.shop.entity.GoodsRoomEntity
import com.norrorel.moduleshop.shop.mvp.contract.GoodsRoomContract
import com.norrorel.moduleshop.shop.mvp.model.GoodsRoomModel

class GoodsRoomPresenter : GoodsRoomContract.Presenter() {

    override fun createModel(): GoodsRoomModel {
        return GoodsRoomModel()
    }

    /**
     * A null list on completion is ignored, so the view gets no callback. An empty list still
     * reaches getDataSuccess.
     */
    override fun getData() {
        model.getData()
                .subscribe(object :RxHttpObserver<List<GoodsRoomEntity>>(){
                    override fun onCompleted(msg: String?, entity: List<GoodsRoomEntity>?) {
                        if (entity!=null)view?.getDataSuccess(entity)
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
