/*
 * Drives the advert application form: it checks the key-value map built by the view, uploads a
 * chosen local image when needed, and then sends the map to the model to create or change an
 * advert. Uploads run in two chained steps. UploadImageUtil goes first, then model.uploadImage,
 * and the url it returns is written into the map under "image" before the final request.
 * getAdvertInfo loads an existing advert into the form, and every result or error goes back to the
 * view as a toast or a callback.
 */
package com.norrorel.moduletakeout.shop.advert.mvp.presenter

import android.annotation.SuppressLint
import android.text.TextUtils
import com.en.httputil.helper.RxHttpObserver
import com.en.libcommon.entity.ConfigEntity
import com.en.libcommon.utils.UploadImageUtil
import com.norrorel.moduletakeout.shop.advert.entity.TakeOutAdvertInfoApplyEntity
import com.norrorel.moduletakeout.shop.advert.mvp.contract.TakeOutAdvertInfoApplyContract
import com.norrorel.moduletakeout.shop.advert.mvp.model.TakeOutAdvertInfoApplyModel
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter
import java.util.HashMap

/**
 *  外卖广告投放内容填写Presenter
 */
class TakeOutAdvertInfoApplyPresenter : BaseRxMvpPresenter<TakeOutAdvertInfoApplyContract.Model, TakeOutAdvertInfoApplyContract.View>(), TakeOutAdvertInfoApplyContract.Presenter {
    /**
     * 修改广告信息
     */
    @SuppressLint("CheckResult")
    override fun alterAdvert(map: HashMap<String, String>?) {
        // map must be non-null, because the !! throws otherwise. The form needs either a server
        // image already set (key "image") or a local file picked (key "imagePath"); with both
        // empty, nothing is sent.
        if (TextUtils.isEmpty(map!!["image"]) && TextUtils.isEmpty(map["imagePath"])) {
            view?.showToast("请选择图片")
            return
        }
        // With map {image set, imagePath empty}, the advert keeps its current image and the map is
        // sent as it is. With imagePath set, the local file is uploaded first and its url replaces
        // whatever "image" held.
        if (TextUtils.isEmpty(map["imagePath"])) {
            model
                    .alterAdvert(map)
                    .subscribe(object : RxHttpObserver<Any>() {
                        override fun onCompleted(msg: String?, entity: Any?) {
                            view?.showToast(msg)
                            view?.onAlterSuccess()
                        }

                        override fun onError(error: String?, code: String?) {
                            view?.showToast(error)
                        }

                        // Here a single request is the whole job, so the same observer both shows
                        // and dismisses the dialog.
                        override fun onLoadingStart() {
                            attachObserver(this)
                            view?.showLoadingDialog("提交中...")
                        }

                        override fun onLoadingFinish() {
                            view?.dismissLoadingDialog()
                        }
                    })
        } else {
            // The value emitted by UploadImageUtil is passed to model.uploadImage. If this first
            // step fails, its handler only shows a toast, because no dialog has been opened yet.
            UploadImageUtil
                    .instance
                    .uploadImage(map["imagePath"])
                    .subscribe({ s ->
                        model
                                .uploadImage(s)
                                .subscribe(object : RxHttpObserver<ConfigEntity>() {
                                    override fun onCompleted(msg: String?, entity: ConfigEntity?) {
                                        // Expects the upload response to carry a url. put
                                        // overwrites any "image" value already in the map, so
                                        // alterAdvert sends the new url.
                                        val url = entity!!.url!!
                                        map.put("image", url)
                                        model
                                                .alterAdvert(map)
                                                .subscribe(object : RxHttpObserver<Any>() {
                                                    override fun onCompleted(msg: String?, entity: Any?) {
                                                        view?.showToast(msg)
                                                        view?.onAlterSuccess()
                                                    }

                                                    override fun onError(error: String?, code: String?) {
                                                        view?.showToast(error)
                                                    }

                                                    // No dialog is shown here because the one opened
                                                    // when the upload started is still up.
                                                    // onLoadingFinish below closes it once the edit
                                                    // request ends.
                                                    override fun onLoadingStart() {
                                                        attachObserver(this)
                                                    }

                                                    override fun onLoadingFinish() {
                                                        view?.dismissLoadingDialog()
                                                    }
                                                })
                                    }

                                    // If the upload fails, the chain stops here, so this handler
                                    // has to close the dialog that the upload opened.
                                    override fun onError(error: String?, code: String?) {
                                        view?.showToast(error)
                                        view?.dismissLoadingDialog()
                                    }

                                    override fun onLoadingStart() {
                                        attachObserver(this)
                                        view?.showLoadingDialog("提交中...")
                                    }

                                    // Left empty so the dialog stays open across the chained
                                    // alterAdvert call.
                                    override fun onLoadingFinish() {

                                    }
                                })

                    }, { e -> view?.showToast(e.message) })
        }
    }

    /**
     * 提交广告投放申请
     */
    @SuppressLint("CheckResult")
    override fun submit(map: HashMap<String, String>?) {
        // map must be non-null. Unlike alterAdvert, a new application always needs a local cover
        // file, and an existing "image" value is not enough.
        if (TextUtils.isEmpty(map!!["goods"])) {
            view?.showToast("请选择商品")
            return
        }
        if (TextUtils.isEmpty(map["imagePath"])) {
            view?.showToast("请选择封面图")
            return
        }
        // Uses the same two-step upload as alterAdvert. The dialog is shown in the model upload's
        // onLoadingStart and closed either by the submit observer when it finishes or by the
        // upload's onError.
        UploadImageUtil
                .instance
                .uploadImage(map["imagePath"])
                .subscribe({ s ->
                    model
                            .uploadImage(s)
                            .subscribe(object : RxHttpObserver<ConfigEntity>() {
                                override fun onCompleted(msg: String?, entity: ConfigEntity?) {
                                    val url = entity!!.url!!
                                    map.put("image", url)
                                    model
                                            .submit(map)
                                            .subscribe(object : RxHttpObserver<String>() {
                                                override fun onCompleted(msg: String?, entity: String?) {
                                                    view?.showToast(msg)
                                                    // The string the server returns with the submit
                                                    // result is passed to the view.
                                                    view?.onSubmitSuccess(entity)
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

                                override fun onError(error: String?, code: String?) {
                                    view?.showToast(error)
                                    view?.dismissLoadingDialog()
                                }

                                override fun onLoadingStart() {
                                    attachObserver(this)
                                    view?.showLoadingDialog("上传中...")
                                }

                                // Empty so that "上传中..." stays visible until the submit request
                                // finishes.
                                override fun onLoadingFinish() {

                                }
                            })

                }, { e -> view?.showToast(e.message) })
    }

    /**
     * Loads an existing advert into the form without showing a loading dialog.
     */
    override fun getAdvertInfo(advert_id: String?) {
        model
                .getAdvertInfo(advert_id)
                .subscribe(object : RxHttpObserver<TakeOutAdvertInfoApplyEntity>() {
                    override fun onCompleted(msg: String?, entity: TakeOutAdvertInfoApplyEntity?) {
                        view?.setData(entity)
                    }

                    override fun onError(error: String?, code: String?) {
                        view?.showToast(error)
                        // Besides the toast, the view gets showError with a Throwable built from
                        // the message text, with true passed as given.
                        view?.showError(Throwable(error), true)
                    }

                    override fun onLoadingStart() {
                        attachObserver(this)
                    }

                    override fun onLoadingFinish() {

                    }
                })
    }

    override fun createModel(): TakeOutAdvertInfoApplyContract.Model {
        return TakeOutAdvertInfoApplyModel()
    }

}
