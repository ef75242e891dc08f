/*
 * Sends the add-recommended screen's two requests: one sends a goods title and image, the other
 * sends a Base64 image string. Each call gets a fresh ApiServicer from HttpManager.instance,
 * applies RxHelper.io_main() and returns an Observable of BaseResponseEntity. The model keeps no
 * state, so the two calls are not tied to each other here.
 */
package com.norrorel.modulegroup.shop.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.en.libcommon.entity.ConfigEntity
import com.norrorel.modulegroup.ApiServicer
import com.norrorel.modulegroup.shop.entity.GoodsPraiseListEntity
import com.norrorel.modulegroup.shop.mvp.contract.AddRecommendContract

import io.reactivex.Observable

class AddRecommendedModel : AddRecommendContract.Model {
    override fun addGoodsPraise(goods_title: String, goods_image: String): Observable<BaseResponseEntity<GoodsPraiseListEntity>> {
        return HttpManager.instance.createApi(ApiServicer::class.java).addGoodsPraise(goods_title, goods_image)
            .compose(RxHelper.io_main())
    }

    /**
     * The Base64 string goes to uploadPic unchanged, and the reply is typed as ConfigEntity.
     */
    override fun uploadImage(base64: String): Observable<BaseResponseEntity<ConfigEntity>> {
        return HttpManager.instance.createApi(ApiServicer::class.java).uploadPic(base64).compose(RxHelper.io_main())
    }
}
