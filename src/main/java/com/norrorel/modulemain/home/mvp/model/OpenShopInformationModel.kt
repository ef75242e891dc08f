/*
 * Reads and saves shop information for OpenShopInformationContract. Each call builds its own
 * ApiServicer, and no state is stored.
 */
package com.norrorel.modulemain.home.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.modulemain.ApiServicer
import com.norrorel.modulemain.home.entity.InformationEntity
import com.norrorel.modulemain.home.mvp.contract.OpenShopInformationContract

import io.reactivex.Observable

class OpenShopInformationModel : OpenShopInformationContract.Model {
    override fun getInformation(): Observable<BaseResponseEntity<InformationEntity>> {
        return HttpManager.instance.createApi(ApiServicer::class.java)
            .getInformation()
            .compose(RxHelper.io_main())
    }

    /**
     * The map goes to updateInformation as it is, so its keys and value types must already match
     * what that endpoint accepts. OpenShopInformationTwoModel sends to the same endpoint.
     */
    override fun commitInformation(map: HashMap<String, Any>): Observable<BaseResponseEntity<Any>> {
        return HttpManager.instance.createApi(ApiServicer::class.java)
            .updateInformation(map)
            .compose(RxHelper.io_main())
    }
}
