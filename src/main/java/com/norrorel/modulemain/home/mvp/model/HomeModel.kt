/*
 * Gives HomeContract two calls: the home page data and a module status lookup for a shop type.
 * Neither method keeps state, and each gets the ApiServicer from HttpManager and applies
 * RxHelper.io_main().
 */
package com.norrorel.modulemain.home.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.modulemain.ApiServicer
import com.norrorel.modulemain.home.entity.HomeBean
import com.norrorel.modulemain.home.entity.ModuleStatusEntity
import com.norrorel.modulemain.home.mvp.contract.HomeContract

import io.reactivex.Observable

class HomeModel : HomeContract.Model {
    override fun getHomeData(): Observable<BaseResponseEntity<HomeBean>> {
        return HttpManager.instance.createApi(ApiServicer::class.java)
            .getHomeData()
            .compose(RxHelper.io_main())
    }

    /**
     * Returns a ModuleStatusEntity for the given shop_type, which is passed through unchanged.
     */
    override fun getModelTtpe(shop_type: Int): Observable<BaseResponseEntity<ModuleStatusEntity>> {
        return HttpManager.instance.createApi(ApiServicer::class.java)
            .getModelTtpe(shop_type)
            .compose(RxHelper.io_main())
    }
}
