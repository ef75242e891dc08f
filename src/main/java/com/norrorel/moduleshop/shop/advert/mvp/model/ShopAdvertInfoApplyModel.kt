/*
 * Gathers the network calls behind the advert application screen: loading an advert by id,
 * uploading a Base64 image, and submitting or altering an application as a string map. Each call
 * builds the API service through the shared HTTP manager and composes RxHelper.io_main() onto the
 * result. The class holds no state and sets no order on the calls.
 */
package com.norrorel.moduleshop.shop.advert.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.en.libcommon.entity.ConfigEntity
import com.norrorel.moduleshop.ApiServicer
import com.norrorel.moduleshop.shop.advert.entity.ShopAdvertInfoApplyEntity
import com.norrorel.moduleshop.shop.advert.mvp.contract.ShopAdvertInfoApplyContract

import io.reactivex.Observable

class ShopAdvertInfoApplyModel : ShopAdvertInfoApplyContract.Model {

    override fun alterAdvert(map: HashMap<String, String>?): Observable<BaseResponseEntity<Any>> {
        return HttpManager.instance.createApi(ApiServicer::class.java).alterAdvert(map).compose(RxHelper.io_main())
    }

    override fun uploadImage(base64: String?): Observable<BaseResponseEntity<ConfigEntity>> {
        // A null base64 throws at the !! before the request is built, unlike the other methods,
        // which pass null through.
        return HttpManager.instance.createApi(ApiServicer::class.java).uploadPic(base64!!).compose(RxHelper.io_main())
    }

    override fun submit(map: HashMap<String, String>?): Observable<BaseResponseEntity<String>> {
        return HttpManager.instance.createApi(ApiServicer::class.java).submitAdvertInfo(map).compose(RxHelper.io_main())
    }

    override fun getAdvertInfo(advert_id: String?): Observable<BaseResponseEntity<ShopAdvertInfoApplyEntity>> {
        return HttpManager.instance.createApi(ApiServicer::class.java).getAdvertInfo(advert_id).compose(RxHelper.io_main())
    }
}
