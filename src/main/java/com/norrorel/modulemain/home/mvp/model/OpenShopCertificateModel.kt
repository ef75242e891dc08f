/*
 * Handles certificate data for OpenShopCertificateContract: reading the stored certificate,
 * uploading a base64 image and updating the license images. The three calls are independent and
 * the class holds no state, so the caller decides the order of upload and update.
 */
package com.norrorel.modulemain.home.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.en.libcommon.entity.ConfigEntity
import com.norrorel.modulemain.ApiServicer
import com.norrorel.modulemain.home.entity.CertificateEntity
import com.norrorel.modulemain.home.mvp.contract.OpenShopCertificateContract

import io.reactivex.Observable

class OpenShopCertificateModel : OpenShopCertificateContract.Model {
    /**
     * business_license_image is required and licence_other_image may be null. Both are forwarded
     * as given to updateCertificate.
     */
    override fun updateCertificate(
        business_license_image: String,
        licence_other_image: String?
    ): Observable<BaseResponseEntity<Any>> {
        return HttpManager.instance.createApi(ApiServicer::class.java)
            .updateCertificate(business_license_image, licence_other_image)
            .compose(RxHelper.io_main())
    }

    override fun getCertificate(): Observable<BaseResponseEntity<CertificateEntity>> {
        return HttpManager.instance.createApi(ApiServicer::class.java)
            .getCertificate()
            .compose(RxHelper.io_main())
    }

    /**
     * Sends the base64 string to ApiServicer.uploadPic, and the reply is typed as ConfigEntity.
     */
    override fun uploadImage(base64: String): Observable<BaseResponseEntity<ConfigEntity>> {
        return HttpManager.instance.createApi(ApiServicer::class.java)
            .uploadPic(base64)
            .compose(RxHelper.io_main())
    }
}
