/*
 * Defines the second shop-information step. uploadImage sends one picture, and
 * View.uploadImageSuccess returns the resulting URL with the caller's imageType. The View can then
 * write the URL into the matching field of an InformationEntity. updateInformation saves that
 * entity and ends in View.updateInformationSuccess.
 */
package com.norrorel.modulemain.home.mvp.contract

import com.en.httputil.entity.BaseResponseEntity
import com.en.libcommon.entity.ConfigEntity
import com.norrorel.modulemain.home.entity.InformationEntity
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter

import io.reactivex.Observable

import java.util.HashMap

class OpenShopInformationTwoContract
{
    abstract class Presenter : BaseRxMvpPresenter<OpenShopInformationTwoContract.Model, OpenShopInformationTwoContract.View>()
    {
        /**
         * 上传图片
         */
        abstract fun uploadImage(path: String,imageType: Int)
        /**
         * The presenter flattens the entity into the HashMap that Model.updateInformation takes.
         * Only the keys it puts into that map are sent.
         */
        abstract fun updateInformation(item: InformationEntity)

    }

    interface View : BaseMvpView
    {
        /**
         * 上传图片成功
         */
        fun uploadImageSuccess(url: String, imageType: Int)

        /**
         * 更新成功
         */
        fun updateInformationSuccess()
    }

    interface Model
    {
        // Returns a ConfigEntity; the URL given to uploadImageSuccess is read from it.
        fun uploadImage(base64: String): Observable<BaseResponseEntity<ConfigEntity>>

        fun updateInformation(map: HashMap<String,Any>): Observable<BaseResponseEntity<Any>>
    }
}
