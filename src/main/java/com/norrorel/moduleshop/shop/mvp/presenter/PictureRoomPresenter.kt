/*
 * Fetches the picture room entries in one unpaged request and forwards them to the view, toasting
 * any error text.
 */
package com.norrorel.moduleshop.shop.mvp.presenter

import com.en.httputil.helper.RxHttpObserver
import com.norrorel.moduleshop.shop.entity.GoodsRoomEntity
import com.norrorel.moduleshop.shop.mvp.contract.PictureRoomContract
import com.norrorel.moduleshop.shop.mvp.model.PictureRoomModel

class PictureRoomPresenter : PictureRoomContract.Presenter() {
    override fun getData() {
        model.getData().subscribe(object : RxHttpObserver<List<GoodsRoomEntity>>() {
            override fun onCompleted(msg: String?, entity: List<GoodsRoomEntity>?) {
                // A null result is dropped without notice, so getDataSuccess only receives a
                // non-null list, which may be empty, and the view is not told when the body is
                // missing.
                entity?.let {
                    view?.getDataSuccess(entity)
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

    override fun createModel(): PictureRoomModel {
        return PictureRoomModel()
    }
}
