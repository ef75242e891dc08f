/*
 * Loads a list of GoodsRoomEntity items through PictureRoomModel and passes it to the view. Errors
 * become toasts, and onLoadingFinish closes the view's loading dialog.
 */
package com.norrorel.moduletakeout.shop.mvp.presenter

import com.en.httputil.helper.RxHttpObserver
import com.norrorel.moduletakeout.shop.entity.GoodsRoomEntity
import com.norrorel.moduletakeout.shop.mvp.contract.PictureRoomContract
import com.norrorel.moduletakeout.shop.mvp.model.PictureRoomModel

class PictureRoomPresenter:PictureRoomContract.Presenter() {

    override fun createModel(): PictureRoomModel = PictureRoomModel()

    override fun getData() {

        model.getData()
            .subscribe(object :RxHttpObserver<List<GoodsRoomEntity>>(){
                override fun onCompleted(msg: String?, entity: List<GoodsRoomEntity>?) {
                    // When the list is null, getDataSuccess is skipped and the view gets no data
                    // callback at all. An empty list that is not null is still passed on.
                    entity?.let {
                        view?.getDataSuccess(it)
                    }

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
