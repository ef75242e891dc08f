/*
 * Model for the home advert screen that fetches its advert info for a module with a single
 * request.
 */
package com.norrorel.modulegroup.shop.advert.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.modulegroup.ApiServicer
import com.norrorel.modulegroup.shop.advert.entity.GroupHomeAdvertEntity
import com.norrorel.modulegroup.shop.advert.mvp.contract.GroupHomeAdvertContract
import io.reactivex.Observable

class GroupHomeAdvertModel : GroupHomeAdvertContract.Model {
    /**
     * The module is passed through unchanged, even when null. A new request is made on every call.
     */
    override fun loadData(module:String?): Observable<BaseResponseEntity<GroupHomeAdvertEntity>> {
        return HttpManager.instance.createApi(ApiServicer::class.java)
                .getHomeAdvertInfoAndDate(module)
                .compose(RxHelper.io_main())
    }

}
