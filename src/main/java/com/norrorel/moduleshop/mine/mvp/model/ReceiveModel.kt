/*
 * Loads and saves the receive address through ApiServicer, composing RxHelper.io_main() onto each
 * returned Observable.
 */
package com.norrorel.moduleshop.mine.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.moduleshop.ApiServicer
import com.norrorel.moduleshop.mine.entity.ReceiveAddressEntity
import com.norrorel.moduleshop.mine.mvp.contract.ReceiveContract
import io.reactivex.Observable
import java.util.HashMap

class ReceiveModel : ReceiveContract.Model {
    override fun getData(): Observable<BaseResponseEntity<ReceiveAddressEntity>> {
        return HttpManager.instance.createApi(ApiServicer::class.java)
            .getReceiveAddress()
            .compose(RxHelper.io_main())
    }

    /**
     * The map is forwarded as-is to setReceiveAddress, so its keys and value types must be the
     * ones that endpoint expects; nothing is validated here.
     */
    override fun setData(map: HashMap<String, Any>): Observable<BaseResponseEntity<Any>> {
        return HttpManager.instance.createApi(ApiServicer::class.java)
            .setReceiveAddress(map)
            .compose(RxHelper.io_main())
    }

}
