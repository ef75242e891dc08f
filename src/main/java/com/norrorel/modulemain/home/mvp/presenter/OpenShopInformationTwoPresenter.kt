/*
 * Copies an InformationEntity field by field into a request map, sends it through the model for
 * save-and-next, and tells the view on success. Image upload runs in two stages: UploadImageUtil
 * uploads the local path, and its result is handed to model.uploadImage, whose ConfigEntity url
 * goes back to the view with the caller's imageType. Each request observer registers itself with
 * attachObserver when loading starts and shows error text as a toast.
 */
package com.norrorel.modulemain.home.mvp.presenter

import android.text.TextUtils
import com.en.httputil.helper.RxHttpObserver
import com.en.libcommon.entity.ConfigEntity
import com.en.libcommon.utils.UploadImageUtil
import com.norrorel.modulemain.home.entity.InformationEntity
import com.norrorel.modulemain.home.mvp.contract.OpenShopInformationTwoContract
import com.norrorel.modulemain.home.mvp.model.OpenShopInformationTwoModel

class OpenShopInformationTwoPresenter : OpenShopInformationTwoContract.Presenter() {

    override fun createModel(): OpenShopInformationTwoModel {
        return OpenShopInformationTwoModel()
    }

    /**
     * 保存和下一步
     */
    override fun updateInformation(item: InformationEntity) {
        val params = HashMap<String, Any>()
        // TextUtils.isEmpty treats null and an empty string alike, so shop_id is sent only when it
        // has text, as when "12" adds shop_id=12. Every other key below is put into the map on
        // every call.
        if (!TextUtils.isEmpty(item.shop_id)){
            params["shop_id"] = item.shop_id
        }
        params["shop_type"] = item.shop_type
        params["shop_title"] = item.shop_title
        params["province"] = item.province
        params["city"] = item.city
        params["area"] = item.area
        params["address"] = item.address
        params["category_id"] = item.category_id
        params["shop_cover_image"] = item.shop_cover_image
        params["shop_bg_image"] = item.shop_bg_image
        params["longitude"] = item.longitude
        params["latitude"] = item.latitude
        params["contacts"] = item.contacts
        params["contact_information"] = item.contact_information
        params["door_number"] = item.door_number
        params["idcard_face_image"] = item.idcard_face_image
        params["idcard_back_image"] = item.idcard_back_image
        params["leal_person"] = item.leal_person
        params["idcard_no"] = item.idcard_no
        params["mobile"] = item.mobile
        model.updateInformation(params).subscribe(object : RxHttpObserver<Any>() {
            override fun onLoadingStart() {
                attachObserver(this)
            }

            override fun onLoadingFinish() {
                view?.dismissLoadingDialog()
            }

            override fun onCompleted(msg: String?, entity: Any?) {
                view?.updateInformationSuccess()
            }

            override fun onError(error: String?, code: String?) {
                view?.showToast(error)
            }

        })
    }

    /**
     * 上传图片
     */
    override fun uploadImage(path: String, imageType: Int) {
        UploadImageUtil.instance.uploadImage(path).subscribe({
            // Runs only after the first upload stage emits, and takes that emitted value as its
            // argument.
            model.uploadImage(it).subscribe(object : RxHttpObserver<ConfigEntity>() {
                override fun onLoadingStart() {
                    attachObserver(this)
                }

                override fun onLoadingFinish() {
                }

                override fun onCompleted(msg: String?, entity: ConfigEntity?) {
                    // imageType is passed back unchanged so the view can match the url to the
                    // image that started this upload.
                    view?.uploadImageSuccess(entity!!.url!!, imageType)
                }

                override fun onError(error: String?, code: String?) {
                    view?.showToast(error)
                    view?.dismissLoadingDialog()
                }
            })
        }, {
            // Reached when the UploadImageUtil stage fails, so model.uploadImage is never called,
            // and the loading dialog is closed here just as in the inner error path.
            view?.showToast(it.message)
            view?.dismissLoadingDialog()
        })
    }
}
