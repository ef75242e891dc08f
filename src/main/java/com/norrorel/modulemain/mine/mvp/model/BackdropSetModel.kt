/*
 * Serves the background-image settings through three requests: reading the current setting,
 * uploading a picture as a base64 string, and saving a chosen image URL. The upload returns a
 * ConfigEntity. Reading and saving both return a BackdropSetEntity, so the stored state arrives in
 * the same shape after either call.
 */
package com.norrorel.modulemain.mine.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.en.libcommon.entity.ConfigEntity
import com.norrorel.modulemain.ApiServicer
import com.norrorel.modulemain.home.entity.BackdropSetEntity
import com.norrorel.modulemain.mine.mvp.contract.BackdropSetContract

import io.reactivex.Observable

/**
 * Describe: 背景图设置接口类
 */
class BackdropSetModel : BackdropSetContract.Model {

    override fun getBackdropSetData(): Observable<BaseResponseEntity<BackdropSetEntity>> {
        return HttpManager.instance.createApi(ApiServicer::class.java)
                .getBackdropSetData()
                .compose(RxHelper.io_main())
    }

    /**
     * The base64 text goes to ApiServicer.uploadPic exactly as given. No encoding or size check
     * happens here.
     */
    override fun uploadImage(base64: String): Observable<BaseResponseEntity<ConfigEntity>> {
        return HttpManager.instance.createApi(ApiServicer::class.java)
                .uploadPic(base64)
                .compose(RxHelper.io_main())
    }

    /**
     * Saving calls the one-argument getBackdropSetData overload with image_url, not a separately
     * named set call.
     */
    override fun setBackdropSetData(image_url: String): Observable<BaseResponseEntity<BackdropSetEntity>> {
        return HttpManager.instance.createApi(ApiServicer::class.java)
                .getBackdropSetData(image_url)
                .compose(RxHelper.io_main())
    }
}
