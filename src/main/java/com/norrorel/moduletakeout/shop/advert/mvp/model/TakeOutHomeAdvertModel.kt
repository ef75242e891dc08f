/*
 * Handles the home advert screen. loadData fetches the advert info for a module from
 * getHomeAdvertInfoAndDate, and submitAdvert sends a map built by the caller. Both return
 * Observables composed with RxHelper.io_main().
 */
package com.norrorel.moduletakeout.shop.advert.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.moduletakeout.ApiServicer
import com.norrorel.moduletakeout.shop.advert.entity.TakeOutHomeAdvertEntity
import com.norrorel.moduletakeout.shop.advert.mvp.contract.TakeOutHomeAdvertContract

import io.reactivex.Observable

import java.util.HashMap

class TakeOutHomeAdvertModel : TakeOutHomeAdvertContract.Model {
    /**
     * This uses the same submitAdvertInfo endpoint as TakeOutAdvertInfoApplyModel.submit, so any
     * change to that endpoint's map affects both screens.
     */
    override fun submitAdvert(map: HashMap<String, String>?): Observable<BaseResponseEntity<String>> {
        return HttpManager.instance.createApi(ApiServicer::class.java).submitAdvertInfo(map).compose(RxHelper.io_main())
    }

    override fun loadData(module: String?): Observable<BaseResponseEntity<TakeOutHomeAdvertEntity>> {
        return HttpManager.instance.createApi(ApiServicer::class.java).getHomeAdvertInfoAndDate(module).compose(RxHelper.io_main())
    }
}
