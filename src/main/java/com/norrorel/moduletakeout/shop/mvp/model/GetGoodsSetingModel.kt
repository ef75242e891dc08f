/*
 * Reads and writes the delivery settings through two overloads of ApiServicer.deliverySetting,
 * composing each with RxHelper.io_main, whose type arguments Kotlin infers from the return types.
 */
package com.norrorel.moduletakeout.shop.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.moduletakeout.ApiServicer
import com.norrorel.moduletakeout.shop.entity.GetGoodsSetingEntity
import com.norrorel.moduletakeout.shop.mvp.contract.GetGoodsSetingContract

import io.reactivex.Observable

import java.util.HashMap

class GetGoodsSetingModel :GetGoodsSetingContract.Model{

    override fun getData(): Observable<BaseResponseEntity<GetGoodsSetingEntity>> {
        return HttpManager.instance.createApi(ApiServicer::class.java).deliverySetting( )
            .compose(RxHelper.io_main())
    }

    /**
     * Sends the whole map to the write overload; keys and values are whatever the caller put in.
     */
    override fun setData(map:HashMap<String,Any>): Observable<BaseResponseEntity<Any>> {
        return HttpManager.instance.createApi(ApiServicer::class.java).deliverySetting(map)
            .compose(RxHelper.io_main())
    }
}
