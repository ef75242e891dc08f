/*
 * Uploads a Base64-encoded image through the API service built by the shared HTTP manager and
 * returns the response as an Observable composed with RxHelper.io_main().
 */
package com.norrorel.moduleshop.shop.advert.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.en.libcommon.entity.ConfigEntity
import com.norrorel.moduleshop.ApiServicer
import com.norrorel.moduleshop.shop.advert.mvp.contract.ShopAdvertAlterGoodsContract

import io.reactivex.Observable

class ShopAdvertAlterGoodsModel : ShopAdvertAlterGoodsContract.Model {

    override fun uploadImage(base64: String?): Observable<BaseResponseEntity<ConfigEntity>> {
        // A null base64 throws at the !! before any request is built.
        return HttpManager.instance.createApi(ApiServicer::class.java).uploadPic(base64!!).compose(RxHelper.io_main())
    }
}
