/*
 * Loads one page of PictureRoomSelectEntity items for a category and an optional keyword through
 * PictureRoomSelectModel. Results go to setData, and failures become a toast plus showError.
 * onLoadingFinish closes the view's loading dialog.
 */
package com.norrorel.moduletakeout.shop.mvp.presenter

import com.en.httputil.helper.RxHttpObserver
import com.norrorel.moduletakeout.shop.entity.PictureRoomSelectEntity
import com.norrorel.moduletakeout.shop.mvp.contract.PictureRoomSelectContract
import com.norrorel.moduletakeout.shop.mvp.model.PictureRoomSelectModel

class PictureRoomSelectPresenter:PictureRoomSelectContract.Presenter() {
    override fun createModel(): PictureRoomSelectModel = PictureRoomSelectModel()

    /**
     * category_id, keyword, page_no and page_size go to the model unchanged. isRefresh is read
     * only on failure, where it is passed to showError together with a Throwable that wraps the
     * error text.
     */
    override fun loadData(category_id: String, keyword: String?, page_no: Int, page_size: Int,isRefresh:Boolean) {
        model.loadData(category_id, keyword, page_no, page_size)
                .subscribe(object :RxHttpObserver<List<PictureRoomSelectEntity>>(){
                    override fun onCompleted(msg: String?, entity: List<PictureRoomSelectEntity>?) {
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
                        view?.dismissLoadingDialog()
                    }
                })
    }
}
