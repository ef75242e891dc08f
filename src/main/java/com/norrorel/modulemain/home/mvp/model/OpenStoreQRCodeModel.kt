/*
 * Serves OpenStoreQRCodeContract: it reads application information, uploads images, submits a
 * string map and commits the application. It uses the getInformation, uploadPic and apply
 * endpoints that other models also call, and it keeps no state.
 */
package com.norrorel.modulemain.home.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.en.libcommon.entity.ConfigEntity
import com.norrorel.modulemain.ApiServicer
import com.norrorel.modulemain.home.entity.ElectronicEntity
import com.norrorel.modulemain.home.entity.InformationEntity
import com.norrorel.modulemain.home.mvp.contract.OpenStoreQRCodeContract

import io.reactivex.Observable

class OpenStoreQRCodeModel : OpenStoreQRCodeContract.Model {

    override fun getApplyInfo(): Observable<BaseResponseEntity<InformationEntity>> {
        return HttpManager.instance.createApi(ApiServicer::class.java).getInformation()
            .compose(RxHelper.io_main())
    }

    override fun apply(): Observable<BaseResponseEntity<ElectronicEntity>> {
        return HttpManager.instance.createApi(ApiServicer::class.java).apply()
            .compose(RxHelper.io_main())
    }

    /**
     * base64 must be non-null. The !! throws NullPointerException when the method is called,
     * before any Observable exists, so the error reaches the caller directly rather than through
     * onError.
     */
    override fun uploadImage(base64: String?): Observable<BaseResponseEntity<ConfigEntity>> {
        return HttpManager.instance.createApi(ApiServicer::class.java).uploadPic(base64!!)
            .compose(RxHelper.io_main())
    }

    /**
     * map follows the same non-null rule. It goes to updateInformation2, which takes String values
     * instead of the Any values that updateInformation takes.
     */
    override fun submit(map: HashMap<String, String>?): Observable<BaseResponseEntity<Any>> {
        return HttpManager.instance.createApi(ApiServicer::class.java)
            .updateInformation2(map!!)
            .compose(RxHelper.io_main())
    }
}
