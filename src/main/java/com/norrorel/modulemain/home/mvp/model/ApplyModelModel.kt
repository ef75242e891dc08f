/*
 * Supplies ApplyModelContract with a single network call and keeps no fields, so every request is
 * built fresh from HttpManager.
 */
package com.norrorel.modulemain.home.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.modulemain.ApiServicer
import com.norrorel.modulemain.home.entity.AppleShopModuleEntity
import com.norrorel.modulemain.home.mvp.contract.ApplyModelContract

import io.reactivex.Observable

class ApplyModelModel : ApplyModelContract.Model {
    /**
     * shop_type is passed unchanged to ApiServicer.applyShopModule, and RxHelper.io_main() is
     * applied to the result before the caller subscribes.
     */
    override fun applyShopModule(shop_type: Int): Observable<BaseResponseEntity<AppleShopModuleEntity>> {
        return HttpManager.instance.createApi(ApiServicer::class.java)
            .applyShopModule(shop_type)
            .compose(RxHelper.io_main())
    }

}
