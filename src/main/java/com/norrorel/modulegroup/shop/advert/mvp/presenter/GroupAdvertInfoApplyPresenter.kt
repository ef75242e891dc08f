/*
 * Sends a group advert application to the model, edits an existing advert, and loads one advert's
 * details for the view. When the module number is 6, or when an edit carries a new local image, a
 * two-step chain runs first: UploadImageUtil turns the local path into something the model's
 * uploadImage accepts, and the URL that comes back is written into the caller's map under "image"
 * before submit or alterAdvert is called. A single loading dialog covers the whole chain. The
 * image-upload observer opens it, and the final request's observer closes it, or the upload error
 * handler does.
 */
package com.norrorel.modulegroup.shop.advert.mvp.presenter

import android.annotation.SuppressLint
import android.text.TextUtils

import com.en.httputil.helper.RxHttpObserver
import com.en.libcommon.entity.ConfigEntity
import com.en.libcommon.utils.UploadImageUtil
import com.norrorel.modulegroup.shop.advert.entity.GroupAdvertInfoApplyEntity
import com.norrorel.modulegroup.shop.advert.mvp.contract.GroupAdvertInfoApplyContract
import com.norrorel.modulegroup.shop.advert.mvp.model.GroupAdvertInfoApplyModel
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter

class GroupAdvertInfoApplyPresenter : BaseRxMvpPresenter<GroupAdvertInfoApplyContract.Model, GroupAdvertInfoApplyContract.View>(), GroupAdvertInfoApplyContract.Presenter {
    override fun createModel(): GroupAdvertInfoApplyContract.Model {
        return GroupAdvertInfoApplyModel()
    }

    /**
     * CheckResult is suppressed because the subscriptions made here are not kept, so their results
     * are discarded.
     */
    @SuppressLint("CheckResult")
    override fun submit(map: HashMap<String, String>?, module: String?) {
        // The map and module arguments are dereferenced with !!, so a null argument throws before
        // any check. A missing or empty "goods" entry stops the call with a toast before any
        // request is made.
        if (TextUtils.isEmpty(map!!["goods"])) {
            this.view?.showToast("请选择商品")
            return
        }
        // module must parse as an integer, or parseInt throws NumberFormatException. Only module 6
        // needs a cover image, and it is read from the local "imagePath" entry.
        if (Integer.parseInt(module!!) == 6) {
            if (TextUtils.isEmpty(map["imagePath"])) {
                this.view?.showToast("请选择封面图")
                return
            }
        }
        if (Integer.parseInt(module) == 6) {
            // upload the cover image first, then submit with its url
            UploadImageUtil.instance.uploadImage(map["imagePath"]).subscribe({
                // This receives what the local upload emitted and turns it into a ConfigEntity
                // whose url is the stored image address.
                model.uploadImage(it).subscribe(object : RxHttpObserver<ConfigEntity>() {
                    override fun onCompleted(msg: String?, entity: ConfigEntity?) {
                        // Writes into the caller's map, so after this call the map holds "image"
                        // next to "imagePath". A null entity or url throws here.
                        map["image"] = entity!!.url!!
                        model.submit(map).subscribe(object : RxHttpObserver<String>() {
                            override fun onCompleted(msg: String?, entity: String?) {
                                view?.showToast(msg)
                                view?.onSubmitSuccess(entity)
                            }

                            override fun onError(error: String?, code: String?) {
                                view?.showToast(error)
                            }

                            // No dialog is shown here because the one opened by the image upload
                            // is still visible.
                            override fun onLoadingStart() {
                                attachObserver(this)
                            }

                            // The dialog opened in the image upload's onLoadingStart is closed
                            // here, when the chained submit finishes.
                            override fun onLoadingFinish() {
                                view?.dismissLoadingDialog()
                            }
                        })
                    }

                    // The upload step's onLoadingFinish does nothing, so the dialog has to be
                    // closed here on failure.
                    override fun onError(error: String?, code: String?) {
                        view?.showToast(error)
                        view?.dismissLoadingDialog()
                    }

                    override fun onLoadingStart() {
                        attachObserver(this)
                        view?.showLoadingDialog("上传中...")
                    }

                    // Left empty so the dialog stays open while the chained submit runs.
                    override fun onLoadingFinish() {
                    }
                })
            }, {
                // Errors from the local upload step only show their message.
                view?.showToast(it.message)
            })
        } else {
            // For every module except 6, the map is sent as is, and this observer opens and closes
            // its own dialog.
            model.submit(map).subscribe(object : RxHttpObserver<String>() {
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

    @SuppressLint("CheckResult")
    override fun alterAdvert(map: HashMap<String, String>?, module: String?) {
        // Module 6 accepts either an existing remote "image" or a new local "imagePath", and
        // rejects the edit only when both are empty. For example, a map with only "image" passes
        // this check and then takes the direct branch below.
        if (Integer.parseInt(module!!) == 6) {
            if (TextUtils.isEmpty(map!!["image"]) && TextUtils.isEmpty(map["imagePath"])) {
                this.view?.showToast("请选择图片")
                return
            }
        }
        // With no new local image, any "image" already in the map is sent unchanged. Otherwise the
        // new file is uploaded first and its URL replaces "image".
        if (TextUtils.isEmpty(map!!["imagePath"])) {
            model.alterAdvert(map).subscribe(object : RxHttpObserver<Any>() {
                override fun onCompleted(msg: String?, entity: Any?) {
                    view?.showToast(msg)
                    view?.onAlterSuccess()
                }

                override fun onError(error: String?, code: String?) {
                    view?.showToast(error)
                }

                override fun onLoadingStart() {
                    attachObserver(this)
                    view?.showLoadingDialog("提交中...")
                }

                override fun onLoadingFinish() {
                    view?.dismissLoadingDialog()
                }
            })

        } else {
            // upload the new image first, then alter with its url
            UploadImageUtil.instance.uploadImage(map["imagePath"]).subscribe({
                model.uploadImage(it).subscribe(object : RxHttpObserver<ConfigEntity>() {
                    override fun onCompleted(msg: String?, entity: ConfigEntity?) {
                        // Overwrites the old "image" URL in the caller's map with the newly
                        // uploaded one before alterAdvert is sent.
                        map["image"] = entity!!.url!!

                        model.alterAdvert(map).subscribe(object : RxHttpObserver<Any>() {
                            override fun onCompleted(msg: String?, entity: Any?) {
                                view?.showToast(msg)
                                view?.onAlterSuccess()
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
                        view?.showLoadingDialog("提交中...")
                    }

                    // Left empty so the dialog stays open until the chained alterAdvert finishes
                    // or the upload fails.
                    override fun onLoadingFinish() {
                    }
                })
            }, {
                view?.showToast(it.message)
            })
        }
    }

    /**
     * Loads an advert's details without a loading dialog and passes the possibly null entity
     * straight to the view.
     */
    override fun getAdvertInfo(advert_id: String?) {
        model.getAdvertInfo(advert_id).subscribe(object : RxHttpObserver<GroupAdvertInfoApplyEntity>() {
            override fun onCompleted(msg: String?, entity: GroupAdvertInfoApplyEntity?) {
                view?.setData(entity)
            }

            override fun onError(error: String?, code: String?) {
                view?.showToast(error)
                // On failure the view gets both a toast and an error state built from the message
                // text.
                view?.showError(Throwable(error), true)
            }

            override fun onLoadingStart() {
                attachObserver(this)
            }

            override fun onLoadingFinish() {
            }
        })
    }
}
