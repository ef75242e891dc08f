/*
 * Fetches the shop explanation for OpenShopContract through one stateless call.
 */
package com.norrorel.modulemain.home.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.modulemain.ApiServicer
import com.norrorel.modulemain.home.entity.ShopExplainEntity
import com.norrorel.modulemain.home.mvp.contract.OpenShopContract

import io.reactivex.Observable

class OpenShopModel : OpenShopContract.Model {
    /**
     * getData maps to ApiServicer.shopExplain and returns its Observable after RxHelper.io_main().
     * A new ApiServicer is requested on every call.
     */
    override fun getData(): Observable<BaseResponseEntity<ShopExplainEntity>> {
        return HttpManager.instance.createApi(ApiServicer::class.java)
            .shopExplain()
            .compose(RxHelper.io_main())
    }

}
