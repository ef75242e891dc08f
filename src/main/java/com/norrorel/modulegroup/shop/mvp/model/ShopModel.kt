/*
 * Fetches the shop home data as an OperateIndexEntity, and whether the VIP entry is shown as a
 * VipShowEntity from the vip_manager package. The two requests are independent Observables, each
 * built from a new ApiServicer and passed through RxHelper.io_main().
 */
package com.norrorel.modulegroup.shop.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.modulegroup.ApiServicer
import com.norrorel.modulegroup.shop.entity.OperateIndexEntity
import com.norrorel.modulegroup.shop.mvp.contract.ShopContract
import com.norrorel.modulegroup.vip_manager.entity.VipShowEntity

import io.reactivex.Observable

class ShopModel : ShopContract.Model {
    override fun getVipIsShow(): Observable<BaseResponseEntity<VipShowEntity>> {
        return HttpManager.instance.createApi(ApiServicer::class.java).getVipIsShow().compose(RxHelper.io_main())
    }
    /**
     * getData maps to the operateIndex endpoint.
     */
    override fun getData(): Observable<BaseResponseEntity<OperateIndexEntity>> {
        return HttpManager.instance.createApi(ApiServicer::class.java).operateIndex().compose(RxHelper.io_main())
    }
}
