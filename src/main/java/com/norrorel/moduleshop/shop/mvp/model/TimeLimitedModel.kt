/*
 * Offers TimeLimitedContract.Model two ways to load a TimeLimitedEntity: one sends an id and the
 * other sends none. Each calls its own ApiServicer.getTimeLimited overload and applies
 * RxHelper.io_main().
 */
package com.norrorel.moduleshop.shop.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.moduleshop.ApiServicer
import com.norrorel.moduleshop.shop.entity.TimeLimitedEntity
import com.norrorel.moduleshop.shop.mvp.contract.TimeLimitedContract

import io.reactivex.Observable

class TimeLimitedModel : TimeLimitedContract.Model {
    /**
     * The id may be null and is passed through as is. The caller chooses between this overload and
     * the no-argument one below.
     */
    override fun getData(id: String?): Observable<BaseResponseEntity<TimeLimitedEntity>> {
        return HttpManager.instance.createApi(ApiServicer::class.java)
                .getTimeLimited(id).compose(RxHelper.io_main())
    }

    override fun getData(): Observable<BaseResponseEntity<TimeLimitedEntity>> {
        return HttpManager.instance.createApi(ApiServicer::class.java)
                .getTimeLimited().compose(RxHelper.io_main())
    }
}
