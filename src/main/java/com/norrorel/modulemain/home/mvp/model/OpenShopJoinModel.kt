/*
 * Covers the join step for OpenShopJoinContract: it reads the join data, updates it, requests a
 * shop module and commits the application. Each method gets its own ApiServicer from HttpManager
 * and applies RxHelper.io_main(). No state is shared, so the presenter sets the order of calls.
 */
package com.norrorel.modulemain.home.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.modulemain.ApiServicer
import com.norrorel.modulemain.home.entity.AppleShopModuleEntity
import com.norrorel.modulemain.home.entity.ElectronicEntity
import com.norrorel.modulemain.home.entity.OpenShopJoinEntity
import com.norrorel.modulemain.home.mvp.contract.OpenShopJoinContract

import io.reactivex.Observable

class OpenShopJoinModel : OpenShopJoinContract.Model {
    override fun applyShopModule(shop_type: Int): Observable<BaseResponseEntity<AppleShopModuleEntity>> {
        return HttpManager.instance.createApi(ApiServicer::class.java)
            .applyShopModule(shop_type)
            .compose(RxHelper.io_main())
    }

    /**
     * delivery_service and cooking_time are forwarded unchanged. Their Int and String types are
     * the only checks made here.
     */
    override fun updateJionData(
        delivery_service: Int,
        cooking_time: String
    ): Observable<BaseResponseEntity<Any>> {
        return HttpManager.instance.createApi(ApiServicer::class.java)
            .updateJionData(delivery_service, cooking_time)
            .compose(RxHelper.io_main())
    }

    override fun commitApply(): Observable<BaseResponseEntity<ElectronicEntity>> {
        return HttpManager.instance.createApi(ApiServicer::class.java)
            .apply()
            .compose(RxHelper.io_main())
    }

    /**
     * Read counterpart of updateJionData, returning an OpenShopJoinEntity.
     */
    override fun getJionData(): Observable<BaseResponseEntity<OpenShopJoinEntity>> {
        return HttpManager.instance.createApi(ApiServicer::class.java)
            .getJionData()
            .compose(RxHelper.io_main())
    }

}
