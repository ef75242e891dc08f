/*
 * Defines the certificate step of opening a shop. getCertificate loads the current
 * CertificateEntity into the View. uploadImage sends one picture and returns its URL together with
 * the caller's imageType, so the View knows which slot the URL belongs to. updateCertificate then
 * saves the collected image URLs and finishes with View.updateSuccess.
 */
package com.norrorel.modulemain.home.mvp.contract

import com.en.httputil.entity.BaseResponseEntity
import com.en.libcommon.entity.ConfigEntity
import com.norrorel.modulemain.home.entity.CertificateEntity
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter

import io.reactivex.Observable

class OpenShopCertificateContract
{
    abstract class Presenter : BaseRxMvpPresenter<OpenShopCertificateContract.Model, OpenShopCertificateContract.View>()
    {
        /**
         * 获取第二步说明
         */
        abstract fun getCertificate()

        /**
         * 修改
         */
        abstract fun updateCertificate(item: CertificateEntity)


        /**
         * 上传图片
         */
        abstract fun uploadImage(path: String, imageType: Int)

    }

    interface View : BaseMvpView
    {
        /**
         * 获取第二步说明
         */
        fun getCertificateSuccess(entity: CertificateEntity)

        /**
         * 修改成功
         */
        fun updateSuccess()

        /**
         * 上传图片成功
         */
        fun uploadImageSuccess(url: String, imageType: Int)
    }

    interface Model
    {
        fun getCertificate(): Observable<BaseResponseEntity<CertificateEntity>>

        // business_license_image is required; licence_other_image may be null.
        fun updateCertificate(business_license_image: String,licence_other_image: String?): Observable<BaseResponseEntity<Any>>


        // The reply is a ConfigEntity, from which the presenter has to read the URL it passes to
        // the View.
        fun uploadImage(base64: String): Observable<BaseResponseEntity<ConfigEntity>>
    }


}
