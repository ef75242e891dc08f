/*
 * Handles the server calls for the advert information form. It uploads images, loads an existing
 * advert by id, and sends the form either as a change through alterAdvert or as a new submission
 * through submitAdvertInfo. Each call builds its request from HttpManager.instance.createApi and
 * composes RxHelper.io_main(). The class keeps no state, so the caller chooses between alterAdvert
 * and submit.
 */
package com.norrorel.moduletakeout.shop.advert.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.en.libcommon.entity.ConfigEntity
import com.norrorel.moduletakeout.ApiServicer
import com.norrorel.moduletakeout.shop.advert.entity.TakeOutAdvertInfoApplyEntity
import com.norrorel.moduletakeout.shop.advert.mvp.contract.TakeOutAdvertInfoApplyContract

import io.reactivex.Observable

import java.util.HashMap

class TakeOutAdvertInfoApplyModel : TakeOutAdvertInfoApplyContract.Model {
    override fun alterAdvert(map: HashMap<String, String>?): Observable<BaseResponseEntity<Any>> {
        return HttpManager.instance.createApi(ApiServicer::class.java).alterAdvert(map).compose(RxHelper.io_main())
    }

    override fun uploadImage(base64: String?): Observable<BaseResponseEntity<ConfigEntity>> {
        // This is the same uploadPic call as in the goods-editing model. A null base64 fails at
        // the !! before any request is made.
        return HttpManager.instance.createApi(ApiServicer::class.java).uploadPic(base64!!).compose(RxHelper.io_main())
    }

    override fun submit(map: HashMap<String, String>?): Observable<BaseResponseEntity<String>> {
        return HttpManager.instance.createApi(ApiServicer::class.java).submitAdvertInfo(map).compose(RxHelper.io_main())
    }

    override fun getAdvertInfo(advert_id: String?): Observable<BaseResponseEntity<TakeOutAdvertInfoApplyEntity>> {
        return HttpManager.instance.createApi(ApiServicer::class.java).getAdvertInfo(advert_id).compose(RxHelper.io_main())
    }
}
