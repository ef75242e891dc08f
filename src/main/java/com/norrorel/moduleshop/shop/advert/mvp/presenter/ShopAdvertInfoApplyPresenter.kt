/*
 * Presenter for an advert application screen that loads an existing advert, submits a new
 * application and alters an existing one. When a local "imagePath" must be sent, it first passes
 * that path to UploadImageUtil, then passes the returned string to model.uploadImage, stores the
 * returned URL in map["image"], and only then calls the model's submit or alterAdvert with the
 * same map. Each RxHttpObserver calls attachObserver in onLoadingStart. Results reach the view as
 * toasts, loading dialogs and success callbacks, and a module value of 5 selects the image-based
 * rules.
 */
package com.norrorel.moduleshop.shop.advert.mvp.presenter

import android.annotation.SuppressLint
import android.text.TextUtils
import com.en.httputil.helper.RxHttpObserver
import com.en.libcommon.entity.ConfigEntity
import com.en.libcommon.utils.UploadImageUtil
import com.norrorel.moduleshop.shop.advert.entity.ShopAdvertInfoApplyEntity
import com.norrorel.moduleshop.shop.advert.mvp.contract.ShopAdvertInfoApplyContract
import com.norrorel.moduleshop.shop.advert.mvp.model.ShopAdvertInfoApplyModel
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter
import io.reactivex.functions.Consumer
import java.util.HashMap

/**
 * @Description 广告详情申请 Presenter
 */
class ShopAdvertInfoApplyPresenter
    : BaseRxMvpPresenter<ShopAdvertInfoApplyContract.Model, ShopAdvertInfoApplyContract.View>(),
    ShopAdvertInfoApplyContract.Presenter {

    // Returns a new ShopAdvertInfoApplyModel, which the request methods below reach through
    // model!!.
    override fun createModel(): ShopAdvertInfoApplyContract.Model = ShopAdvertInfoApplyModel()

    @SuppressLint("CheckResult")
    override fun alterAdvert(map: java.util.HashMap<String, String>?, module: String?) {
        // module is parsed with toInt, so a null module throws and a non-numeric one throws
        // NumberFormatException. For module 5 either an already stored "image" or a newly picked
        // "imagePath" is enough, so an edit that keeps its old picture passes.
        if (module!!.toInt() == 5) {
            if (TextUtils.isEmpty(map!!["image"]) && TextUtils.isEmpty(map["imagePath"])) {
                view?.showToast("请选择图片")
                return
            }
        }
        // With no new local path the map goes straight to alterAdvert and keeps whatever "image"
        // it already holds.
        if (TextUtils.isEmpty(map!!["imagePath"])) {
            model!!.alterAdvert(map).subscribe(object : RxHttpObserver<Any?>() {
                override fun onCompleted(msg: String?, entity: Any?) {
                    view?.showToast(msg)
                    view?.onAlterSuccess()
                }

                override fun onError(error: String?, code: String?) {
                    view?.showToast(error)
                }

                override fun onLoadingFinish() {
                    view?.dismissLoadingDialog()
                }

                override fun onLoadingStart() {
                    // Registers the observer with the presenter before the "提交中..." dialog is
                    // shown.
                    attachObserver(this)
                    view?.showLoadingDialog("提交中...")
                }
            })
        } else {
            // The upload has two stages: the string from UploadImageUtil goes to
            // model.uploadImage, and the url of the returned ConfigEntity becomes map["image"].
            UploadImageUtil.instance.uploadImage(map["imagePath"]).subscribe(object : Consumer<String> {
                override fun accept(t: String) {
                    model!!.uploadImage(t).subscribe(object : RxHttpObserver<ConfigEntity?>() {
                        override fun onCompleted(msg: String?, entity: ConfigEntity?) {
                            // Both entity and url are forced non-null, so a response without a url
                            // throws inside onCompleted.
                            var result = entity!!.url!!
                            // Writes into the caller's map, so the "image" it held is replaced by
                            // the uploaded URL, and "imagePath" is still sent along with it.
                            map["image"] = result
                            model!!.alterAdvert(map).subscribe(object : RxHttpObserver<Any?>() {
                                override fun onCompleted(msg: String?, entity: Any?) {
                                    view?.showToast(msg)
                                    view?.onAlterSuccess()
                                }

                                override fun onError(error: String?, code: String?) {
                                    view?.showToast(error)
                                }

                                override fun onLoadingFinish() {
                                    view?.dismissLoadingDialog()
                                }

                                override fun onLoadingStart() {
                                    attachObserver(this)
                                }
                            })
                        }

                        // The dialog is closed here because onLoadingFinish below is empty, which
                        // leaves it open after a successful upload for the chained alter request.
                        override fun onError(error: String?, code: String?) {
                            view?.showToast(error)
                            view?.dismissLoadingDialog()
                        }

                        override fun onLoadingFinish() {
                        }

                        override fun onLoadingStart() {
                            attachObserver(this)
                            view?.showLoadingDialog("提交中...")
                        }
                    })
                }
            }, Consumer<Throwable> {
                // A failure in the UploadImageUtil stage only shows a toast, because the loading
                // dialog is opened later by the model upload's observer.
                view?.showToast(it.message)
            })
        }
    }

    @SuppressLint("CheckResult")
    override fun submit(map: HashMap<String, String>?, module: String?) {
        // Module 5 needs a picked cover image path, and every other module needs a non-empty
        // "goods" entry; either miss shows a toast and sends nothing.
        if (module!!.toInt() == 5) {
            if (TextUtils.isEmpty(map!!["imagePath"])) {
                view?.showToast("请选择封面图")
                return
            }
        } else {
            if (TextUtils.isEmpty(map!!["goods"])) {
                view?.showToast("请选择商品")
                return
            }
        }
        // Only module 5 goes through the image upload chain, while other modules submit the map as
        // it is.
        if (module.toInt() == 5) {
            UploadImageUtil.instance.uploadImage(map["imagePath"]).subscribe(object : Consumer<String> {
                override fun accept(t: String) {
                    model!!.uploadImage(t).subscribe(object : RxHttpObserver<ConfigEntity?>() {
                        override fun onCompleted(msg: String?, entity: ConfigEntity?) {
                            var result = entity!!.url!!
                            map["image"] = result
                            model!!.submit(map).subscribe(object : RxHttpObserver<String?>() {
                                override fun onCompleted(msg: String?, entity: String?) {
                                    view?.showToast(msg)
                                    // The view gets the string entity returned by the submit
                                    // response.
                                    view?.onSubmitSuccess(entity)
                                }

                                override fun onError(error: String?, code: String?) {
                                    view?.showToast(error)
                                }

                                override fun onLoadingFinish() {
                                    view?.dismissLoadingDialog()
                                }

                                override fun onLoadingStart() {
                                    attachObserver(this)
                                }
                            })
                        }

                        override fun onError(error: String?, code: String?) {
                            view?.showToast(error)
                            view?.dismissLoadingDialog()
                        }

                        override fun onLoadingFinish() {
                        }

                        override fun onLoadingStart() {
                            attachObserver(this)
                            view?.showLoadingDialog("上传中...")
                        }
                    })
                }
            }, Consumer<Throwable> {
                view?.showToast(it.message)
            })
        } else {
            model!!.submit(map).subscribe(object : RxHttpObserver<String?>() {
                override fun onCompleted(msg: String?, entity: String?) {
                    view?.showToast(msg)
                    view?.onSubmitSuccess(entity)
                }

                override fun onError(error: String?, code: String?) {
                    view?.showToast(error)
                }

                override fun onLoadingStart() {
                    attachObserver(this)
                    view?.showLoadingDialog("上传中...")
                }

                override fun onLoadingFinish() {
                    view?.dismissLoadingDialog()
                }
            })
        }


    }

    // Loads the advert without a loading dialog; on failure it shows a toast and also hands
    // showError a Throwable built from the error text.
    override fun getAdvertInfo(advert_id: String?) {
        model!!.getAdvertInfo(advert_id).subscribe(object : RxHttpObserver<ShopAdvertInfoApplyEntity?>() {
            override fun onCompleted(msg: String?, entity: ShopAdvertInfoApplyEntity?) {
                view?.setData(entity)
            }

            override fun onError(error: String?, code: String?) {
                view?.showToast(error)
                view?.showError(Throwable(error), true)
            }

            override fun onLoadingFinish() {
            }

            override fun onLoadingStart() {
                attachObserver(this)
            }
        })
    }
}
