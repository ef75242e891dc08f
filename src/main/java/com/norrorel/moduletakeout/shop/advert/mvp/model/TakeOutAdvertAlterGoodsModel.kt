/*
 * Uploads one image for editing advert goods. It sends a base64 string to the uploadPic endpoint
 * and returns the Observable composed with RxHelper.io_main().
 */
package com.norrorel.moduletakeout.shop.advert.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.en.libcommon.entity.ConfigEntity
import com.norrorel.moduletakeout.ApiServicer
import com.norrorel.moduletakeout.shop.advert.mvp.contract.TakeOutAdvertAlterGoodsContract

import io.reactivex.Observable

class TakeOutAdvertAlterGoodsModel : TakeOutAdvertAlterGoodsContract.Model {
    /**
     * A null base64 throws at the !! before any request is made.
     */
    override fun uploadImage(base64: String?): Observable<BaseResponseEntity<ConfigEntity>> {
        return HttpManager.instance.createApi(ApiServicer::class.java).uploadPic(base64!!).compose(RxHelper.io_main())
    }
}
