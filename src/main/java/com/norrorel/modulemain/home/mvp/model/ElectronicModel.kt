/*
 * Provides ElectronicContract with two stateless calls: requesting a shop module by type and
 * committing the application. Both get their ApiServicer from HttpManager.createApi and pass
 * through RxHelper.io_main().
 */
package com.norrorel.modulemain.home.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.modulemain.ApiServicer
import com.norrorel.modulemain.home.entity.AppleShopModuleEntity
import com.norrorel.modulemain.home.entity.ElectronicEntity
import com.norrorel.modulemain.home.mvp.contract.ElectronicContract

import io.reactivex.Observable

class ElectronicModel : ElectronicContract.Model {
    /**
     * modelType is forwarded as the Int that applyShopModule expects, the same argument the other
     * models name shop_type.
     */
    override fun applyShopModule(modelType: Int): Observable<BaseResponseEntity<AppleShopModuleEntity>> {
        return HttpManager.instance.createApi(ApiServicer::class.java)
            .applyShopModule(modelType)
            .compose(RxHelper.io_main())
    }

    override fun commitApply(): Observable<BaseResponseEntity<ElectronicEntity>> {
        return HttpManager.instance.createApi(ApiServicer::class.java)
            .apply()
            .compose(RxHelper.io_main())
    }

}
