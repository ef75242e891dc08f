/*
 * Implements DistributionFeeContract.Model as a thin forwarder. Both methods get an ApiServicer
 * from HttpManager, call the matching endpoint and compose the Observable with RxHelper.io_main().
 * Nothing is cached between calls.
 */
package com.norrorel.moduletakeout.mine.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.moduletakeout.ApiServicer
import com.norrorel.moduletakeout.mine.entity.DistributionFeeEntity
import com.norrorel.moduletakeout.mine.mvp.contract.DistributionFeeContract

import io.reactivex.Observable

import java.util.HashMap

class DistributionFeeModel : DistributionFeeContract.Model {
    /**
     * Read counterpart of setDeliveryPrice; the settings arrive wrapped in BaseResponseEntity.
     */
    override fun getDeliveryPrice(): Observable<BaseResponseEntity<DistributionFeeEntity>> {
        return HttpManager.instance.createApi(ApiServicer::class.java).getDeliveryPrice()
            .compose(RxHelper.io_main())
    }
    /**
     * The caller builds the map; its entries reach the request without any check or change here.
     */
    override fun setDeliveryPrice(map: HashMap<String, Any>): Observable<BaseResponseEntity<Any>> {
        return HttpManager.instance.createApi(ApiServicer::class.java).setDeliveryPrice(map)
            .compose(RxHelper.io_main())
    }
}
