/*
 * Checks the store-opening form held in a string map, then uploads its three images one after
 * another before sending the form and a follow-up apply request. submit must run first, because it
 * stores the map in mMap and resets imageUrlList. uploadImage then fills imageUrlList in order.
 * Each step either calls itself for the next image or, after the last image, calls submitService.
 * getApplyInfo is a separate request with its own loading dialog.
 */
package com.norrorel.modulemain.home.mvp.presenter

import android.annotation.SuppressLint
import android.text.TextUtils
import com.en.httputil.helper.RxHttpObserver
import com.en.libcommon.entity.ConfigEntity
import com.en.libcommon.utils.UploadImageUtil
import com.norrorel.modulemain.home.entity.ElectronicEntity
import com.norrorel.modulemain.home.entity.InformationEntity
import com.norrorel.modulemain.home.mvp.contract.OpenStoreQRCodeContract
import com.norrorel.modulemain.home.mvp.model.OpenStoreQRCodeModel
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter
import io.reactivex.functions.Consumer

class OpenStoreQRCodePresenter : BaseRxMvpPresenter<OpenStoreQRCodeContract.Model, OpenStoreQRCodeContract.View>(), OpenStoreQRCodeContract.Presenter {

    /**
     * Form passed to submit. uploadImage writes the uploaded URLs back into it under the image
     * keys, then hands it to submitService.
     */
    private var mMap: HashMap<String, String>? = null
    /**
     * Filled in the same order as the upload list: index 0 is the cover, 1 the ID front and 2 the
     * ID back. A null entry means the map value for that image is left as it was.
     */
    private var imageUrlList = ArrayList<String?>()

    override fun submit(map: HashMap<String, String>?) {
        // A null map throws here, before any check or toast.
        mMap = map!!

        val categoryId = map["category_id"]
        val address = map["address"]
        val shopTitle = map["shop_title"]
        val shopCoverImage = map["shop_cover_image"]
        val contacts = map["contacts"]
        val idcardNo = map["idcard_no"]
        val mobile = map["mobile"]
        val idcardFaceImage = map["idcard_face_image"]
        val idcardBackImage = map["idcard_back_image"]

        // The checks run in a fixed order. The first empty field shows its toast and stops the
        // method, so only one problem is reported per call, and no loading dialog has been shown
        // yet.
        if (TextUtils.isEmpty(categoryId)) {
            if (view != null) {
                view!!.showToast("请选择经营品类")
            }
            return
        }
        if (TextUtils.isEmpty(address)) {
            if (view != null) {
                view!!.showToast("请选择店铺地址")
            }
            return
        }
        if (TextUtils.isEmpty(shopTitle)) {
            if (view != null) {
                view!!.showToast("请输入店铺名称")
            }
            return
        }
        if (TextUtils.isEmpty(shopCoverImage)) {
            if (view != null) {
                view!!.showToast("请上传店铺头像")
            }
            return
        }
        if (TextUtils.isEmpty(contacts)) {
            if (view != null) {
                view!!.showToast("请输入姓名")
            }
            return
        }
        if (TextUtils.isEmpty(idcardNo)) {
            if (view != null) {
                view!!.showToast("请输入身份证号码")
            }
            return
        }
        if (TextUtils.isEmpty(mobile)) {
            if (view != null) {
                view!!.showToast("请输入手机号")
            }
            return
        }
        // Only the length is checked, so any 11 characters pass, digits or not. A 10-digit number
        // such as 1380000000 is rejected.
        if (mobile!!.length != 11) {
            if (view != null) {
                view!!.showToast("请输入正确手机号")
            }
            return
        }
        if (TextUtils.isEmpty(idcardFaceImage)) {
            if (view != null) {
                view!!.showToast("请上传身份证正面照")
            }
            return
        }
        if (TextUtils.isEmpty(idcardBackImage)) {
            if (view != null) {
                view!!.showToast("请上传身份证反面找")
            }
            return
        }

        // The dialog stays open until an upload fails, a submit fails, or the apply request
        // finishes loading.
        if (view != null) {
            view!!.showLoadingDialog()
        }
        // Images that are already remote URLs are not uploaded again; a null entry marks them
        val list = ArrayList<String?>()
        // The prefix test also matches "https". A local file path such as /sdcard/a.jpg is kept
        // for upload.
        list.add(if (!map["shop_cover_image"]!!.startsWith("http")) map["shop_cover_image"]!! else null)
        list.add(if (!map["idcard_face_image"]!!.startsWith("http")) map["idcard_face_image"]!! else null)
        list.add(if (!map["idcard_back_image"]!!.startsWith("http")) map["idcard_back_image"]!! else null)
        // Without clearing, a repeated submit would append after the previous results and shift
        // the 0/1/2 positions that uploadImage reads.
        imageUrlList.clear()
        uploadImage(list, 0)
    }

    @SuppressLint("CheckResult")
    private fun uploadImage(imagePath: ArrayList<String?>, index: Int) {
        // A skipped image still adds a null, so the indices stay aligned. For example, a remote
        // cover and two local ID photos give [null, url1, url2].
        if (imagePath[index] == null) {
            imageUrlList.add(null)
            // On the last index, the uploaded URLs replace the local paths. The cover URL is also
            // written to shop_bg_image, so both keys end up with the same value.
            if (index == imagePath.size - 1) {
                if (imageUrlList[0] != null) {
                    mMap!!["shop_cover_image"] = imageUrlList[0]!!
                    mMap!!["shop_bg_image"] = imageUrlList[0]!!
                }
                if (imageUrlList[1] != null) {
                    mMap!!["idcard_face_image"] = imageUrlList[1]!!
                }
                if (imageUrlList[2] != null) {
                    mMap!!["idcard_back_image"] = imageUrlList[2]!!
                }
                submitService(mMap)
            } else {
                uploadImage(imagePath, index + 1)
            }
            return
        }
        // Two stages: UploadImageUtil turns the local path into a string, and model.uploadImage
        // sends that string and returns a ConfigEntity whose url is recorded. The next image
        // starts only after this one completes, so the list order matches the index.
        UploadImageUtil.instance
                .uploadImage(imagePath[index]!!)
                .subscribe(object : Consumer<String> {
                    override fun accept(s: String) {
                        model.uploadImage(s).subscribe(object : RxHttpObserver<ConfigEntity>() {
                            override fun onCompleted(msg: String?, entity: ConfigEntity?) {
                                // If url is null, the null check below leaves the local path in
                                // the map for that image.
                                imageUrlList.add(entity!!.url)
                                if (index == imagePath.size - 1) {
                                    if (imageUrlList[0] != null) {
                                        mMap!!["shop_cover_image"] = imageUrlList[0]!!
                                        mMap!!["shop_bg_image"] = imageUrlList[0]!!
                                    }
                                    if (imageUrlList[1] != null) {
                                        mMap!!["idcard_face_image"] = imageUrlList[1]!!
                                    }
                                    if (imageUrlList[2] != null) {
                                        mMap!!["idcard_back_image"] = imageUrlList[2]!!
                                    }
                                    submitService(mMap)
                                } else {
                                    uploadImage(imagePath, index + 1)
                                }
                            }

                            // The remaining images are not uploaded and nothing is submitted.
                            // imageUrlList keeps its partial results until the next submit clears
                            // it.
                            override fun onError(error: String?, code: String?) {
                                if (view != null) {
                                    view!!.showToast(error)
                                }
                                if (view != null) {
                                    view!!.dismissLoadingDialog()
                                }
                            }

                            // Left empty so the dialog opened in submit stays up through the
                            // following requests.
                            override fun onLoadingFinish() {

                            }

                            override fun onLoadingStart() {
                                attachObserver(this)
                            }
                        })
                    }
                }, Consumer<Throwable> { t ->
                    if (view != null) {
                        view!!.showToast(t.message)
                        view!!.dismissLoadingDialog()
                    }
                })

    }

    /**
     * Sends the form, and only after it succeeds sends the apply request. The dialog closes on
     * either error or when apply finishes loading.
     */
    private fun submitService(map: HashMap<String, String>?) {
        model.submit(map).subscribe(object : RxHttpObserver<Any>() {
            override fun onCompleted(msg: String?, entity: Any?) {
                model.apply().subscribe(object : RxHttpObserver<ElectronicEntity>() {
                    override fun onCompleted(msg: String?, entity: ElectronicEntity?) {
                        if (view != null) {
                            // The view gets the apply response, not the submit result, whose
                            // entity is ignored.
                            view!!.onSubmitSuccess(entity)
                        }
                    }

                    // No dismiss here. Closing the dialog is left to onLoadingFinish.
                    override fun onError(error: String?, code: String?) {
                        if (view != null) {
                            view!!.showToast(error)
                        }
                    }

                    override fun onLoadingFinish() {
                        if (view != null) {
                            view!!.dismissLoadingDialog()
                        }
                    }

                    override fun onLoadingStart() {
                        attachObserver(this)
                    }
                })

            }

            override fun onError(error: String?, code: String?) {
                if (view != null) {
                    view!!.showToast(error)
                }
                if (view != null) {
                    view!!.dismissLoadingDialog()
                }
            }

            // Kept empty so the dialog stays open while the apply request runs.
            override fun onLoadingFinish() {

            }

            override fun onLoadingStart() {
                attachObserver(this)
            }
        })
    }

    override fun getApplyInfo() {
        // Unlike submit, this request opens its own dialog in onLoadingStart. It closes the dialog
        // in both onError and onLoadingFinish, and adds a retry hint to the error toast.
        model.applyInfo.subscribe(object : RxHttpObserver<InformationEntity>() {
            override fun onCompleted(msg: String?, entity: InformationEntity?) {
                if (view != null) {
                    view!!.onGetApplyInfoSuccess(entity)
                }
            }

            override fun onError(error: String?, code: String?) {
                if (view != null) {
                    view!!.showToast("$error,请稍后再次尝试")
                }
                if (view != null) {
                    view!!.dismissLoadingDialog()
                }
            }

            override fun onLoadingFinish() {
                if (view != null) {
                    view!!.dismissLoadingDialog()
                }
            }

            override fun onLoadingStart() {
                attachObserver(this)
                if (view != null) {
                    view!!.showLoadingDialog()
                }
            }
        })
    }

    override fun createModel(): OpenStoreQRCodeContract.Model {
        return OpenStoreQRCodeModel()
    }
}
