/*
 * Wraps three ApiServicer calls for freight: saving settings from a key-value map, reading the
 * current freight data and reading address entries. Each method asks HttpManager for the service
 * on every call and returns the Observable composed with RxHelper.io_main(), leaving subscription
 * to the caller. The three calls share no state and need no particular order.
 */
package com.norrorel.modulegroup.mine.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.en.libcommon.bean.AddressInfoEntity
import com.norrorel.modulegroup.ApiServicer
import com.norrorel.modulegroup.mine.entity.FreightAdapterEntity
import com.norrorel.modulegroup.mine.mvp.contract.FreightMangerContract
import io.reactivex.Observable

class FreightMangerModel : FreightMangerContract.Model {
    /**
     * The map is passed to setFreightData unchanged, so its keys must already be the ones the
     * service reads; the body is typed Any, so no typed payload comes back.
     */
    override fun setFreightData(map: HashMap<String, String>): Observable<BaseResponseEntity<Any>> {
        return HttpManager.instance.createApi(ApiServicer::class.java)
            .setFreightData(map)
            .compose(RxHelper.io_main())
    }
    override fun getFreightInfo(): Observable<BaseResponseEntity<FreightAdapterEntity>> {
        return HttpManager.instance.createApi(ApiServicer::class.java)
            .getFreightData()
            .compose(RxHelper.io_main())
    }

    override fun getAddressInfo(): Observable<BaseResponseEntity<List<AddressInfoEntity>>> {
        return HttpManager.instance.createApi(ApiServicer::class.java)
            .getAddressInfo()
            .compose(RxHelper.io_main())
    }
}
