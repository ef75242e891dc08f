/*
 * Drives the shop certificate screen: it loads certificate data, saves the two licence image
 * references and uploads images, each time through the model and then reporting to the view. Every
 * request subscribes an RxHttpObserver that registers itself with attachObserver when loading
 * starts and sends any error text to the view as a toast. Image upload runs in two stages:
 * UploadImageUtil uploads the local file first, and what it emits is then passed to the model.
 */
package com.norrorel.modulemain.home.mvp.presenter

import com.en.httputil.helper.RxHttpObserver
import com.en.libcommon.entity.ConfigEntity
import com.en.libcommon.utils.UploadImageUtil
import com.norrorel.modulemain.home.entity.CertificateEntity
import com.norrorel.modulemain.home.mvp.contract.OpenShopCertificateContract
import com.norrorel.modulemain.home.mvp.model.OpenShopCertificateModel

class OpenShopCertificatePresenter : OpenShopCertificateContract.Presenter() {

    override fun createModel(): OpenShopCertificateModel {
        return OpenShopCertificateModel()
    }

    /**
     * 获取证件信息
     */
    override fun getCertificate() {
        model.getCertificate().subscribe(object : RxHttpObserver<CertificateEntity>() {
            override fun onLoadingStart() {
                attachObserver(this)
            }

            override fun onLoadingFinish() {

            }

            // A null entity is dropped silently, so the view gets neither a success call nor a
            // message.
            override fun onCompleted(msg: String?, entity: CertificateEntity?) {
                entity?.let {
                    view?.getCertificateSuccess(it)
                }
            }

            override fun onError(error: String?, code: String?) {
                view?.showToast(error)
            }

        })
    }

    /**
     * 更新证件信息
     */
    override fun updateCertificate(item: CertificateEntity) {
        // Only the business licence image and the other licence image are sent, and every other
        // field of item is ignored.
        model.updateCertificate(item.business_license_image,item.licence_other_image).subscribe(object : RxHttpObserver<Any>() {
            override fun onLoadingStart() {
                attachObserver(this)
            }

            override fun onLoadingFinish() {
                view?.dismissLoadingDialog()
            }

            override fun onCompleted(msg: String?, entity: Any?) {
                view?.updateSuccess()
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
        // The value emitted by the first stage is fed to model.uploadImage. If this first stage
        // fails, the model call is skipped and the error lambda below runs instead.
        UploadImageUtil.instance.uploadImage(path).subscribe({
            model.uploadImage(it)
                .subscribe(object : RxHttpObserver<ConfigEntity>() {
                    override fun onLoadingStart() {
                        attachObserver(this)
                    }

                    override fun onLoadingFinish() {

                    }

                    override fun onCompleted(msg: String?, entity: ConfigEntity?) {
                        // imageType is handed back unchanged so the view can tell which image the
                        // returned url belongs to.
                        view?.uploadImageSuccess(entity!!.url!!, imageType)
                    }

                    override fun onError(error: String?, code: String?) {
                        view?.showToast(error)
                        view?.dismissLoadingDialog()
                    }

                })
        }, {
            view?.showToast(it.message)
            view?.dismissLoadingDialog()
        })
    }
}
