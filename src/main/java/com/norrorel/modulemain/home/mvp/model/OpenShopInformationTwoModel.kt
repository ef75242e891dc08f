/*
 * Saves a field map and uploads base64 images for OpenShopInformationTwoContract. It uses the same
 * updateInformation and uploadPic endpoints as the other shop-opening models and keeps no state.
 */
package com.norrorel.modulemain.home.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.en.libcommon.entity.ConfigEntity
import com.norrorel.modulemain.ApiServicer
import com.norrorel.modulemain.home.mvp.contract.OpenShopInformationTwoContract

import io.reactivex.Observable

class OpenShopInformationTwoModel : OpenShopInformationTwoContract.Model {
    override fun updateInformation(map: HashMap<String, Any>): Observable<BaseResponseEntity<Any>> {
        return HttpManager.instance.createApi(ApiServicer::class.java)
            .updateInformation(map)
            .compose(RxHelper.io_main())
    }

    /**
     * base64 is non-null here, unlike OpenStoreQRCodeModel.uploadImage, which accepts a nullable
     * string.
     */
    override fun uploadImage(base64: String): Observable<BaseResponseEntity<ConfigEntity>> {
        return HttpManager.instance.createApi(ApiServicer::class.java)
            .uploadPic(base64)
            .compose(RxHelper.io_main())
    }
}
