/*
 * Submits a goods praise entry made of a title and an image location, then closes the screen once
 * the server accepts it. A path that starts with "http" is submitted as it is. Any other path
 * first goes through UploadImageUtil, its result is sent to model.uploadImage, and the returned
 * url is submitted instead. Errors at either stage are shown as a toast, and the view is always
 * reached null-safely.
 */
package com.norrorel.modulegroup.shop.mvp.presenter

import com.blankj.utilcode.util.LogUtils
import com.en.httputil.helper.RxHttpObserver
import com.en.libcommon.entity.ConfigEntity
import com.en.libcommon.utils.UploadImageUtil
import com.norrorel.modulegroup.shop.entity.GoodsPraiseListEntity
import com.norrorel.modulegroup.shop.mvp.contract.AddRecommendContract
import com.norrorel.modulegroup.shop.mvp.model.AddRecommendedModel

class AddRecommendPresenter : AddRecommendContract.Presenter() {

    override fun addGoodsPraise(
        filePath: String,
        goods_title: String
    ) {
        // Remote images are used as they are; local files are uploaded first
        if (filePath.startsWith("http")) {
            addGoodsPraiseImagePath(filePath, goods_title)
        } else {
            UploadImageUtil.instance.uploadImage(filePath)
                .subscribe({ s ->
                    val observable = model.uploadImage(s)
                    // The server upload starts only after UploadImageUtil emits its result, so
                    // submission waits on two requests in sequence.
                    observable.subscribe(object : RxHttpObserver<ConfigEntity>() {
                        override fun onCompleted(
                            msg: String?,
                            configEntity: ConfigEntity?
                        ) {
                            // The url from the server replaces the local path, so the praise
                            // record stores the uploaded location.
                            addGoodsPraiseImagePath(configEntity!!.url!!, goods_title)
                        }

                        override fun onError(
                            error: String?,
                            code: String?
                        ) {
                            view?.showToast(error)
                        }

                        override fun onLoadingStart() {
                            // No loading dialog is shown for the upload stage; only the submission
                            // below shows one.
                            attachObserver(this)
                        }

                        override fun onLoadingFinish() {}
                    })
                }, { e -> view?.showToast(e.message) })
        }
    }

    /**
     * This is reached directly for "http" paths and after a completed upload otherwise. Note that
     * model.addGoodsPraise takes the title first and the path second.
     */
    fun addGoodsPraiseImagePath(filePath: String, goods_title: String){
        model.addGoodsPraise(goods_title,filePath)
            .subscribe(object : RxHttpObserver<GoodsPraiseListEntity>() {
                override fun onCompleted(
                    msg: String?,
                    goodsPraiseListEntity: GoodsPraiseListEntity?
                ) {
                    // The returned GoodsPraiseListEntity is not read; success only closes the
                    // view.
                    view?.finishActivity()
                    LogUtils.e("onCompleted")
                }

                override fun onError(error: String?, code: String?) {
                    view?.showToast(error)
                }

                override fun onLoadingStart() {
                    attachObserver(this)
                    view?.showLoadingDialog()
                    LogUtils.e("onLoadingStart")
                }

                override fun onLoadingFinish() {
                    // The dialog opened in onLoadingStart is closed here; onError does not close
                    // it itself.
                    view?.dismissLoadingDialog()
                }
            })
    }


    override fun createModel(): AddRecommendContract.Model {
        return AddRecommendedModel()
    }
}
