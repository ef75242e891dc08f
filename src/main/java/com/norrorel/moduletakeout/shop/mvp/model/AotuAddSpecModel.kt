/*
 * Fetches the shop's goods attributes and deletes attributes through ApiServicer, creating the
 * service from HttpManager.instance on each call and composing every observable with
 * RxHelper.io_main before returning it.
 */
package com.norrorel.moduletakeout.shop.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.moduletakeout.ApiServicer
import com.norrorel.moduletakeout.shop.entity.SpecOneEntity
import com.norrorel.moduletakeout.shop.mvp.contract.AotuAddSpecContract

import io.reactivex.Observable

class AotuAddSpecModel :AotuAddSpecContract.Model{
    override fun getShopGoodsAttr(): Observable<BaseResponseEntity<java.util.ArrayList<SpecOneEntity>>> {
        return HttpManager.instance.createApi(ApiServicer::class.java).getShopGoodsAttr()
            .compose(RxHelper.io_main<BaseResponseEntity<java.util.ArrayList<SpecOneEntity>>>())
    }

    /**
     * Both ids are nullable strings passed on unchanged, so any format or joining of several ids
     * is the caller's job.
     */
    override fun deleteAttr(category_ids: String?, attr_ids: String?): Observable<BaseResponseEntity<Any>> {
        return HttpManager.instance.createApi(ApiServicer::class.java).deleteAttr(category_ids, attr_ids)
            .compose(RxHelper.io_main<BaseResponseEntity<Any>>())
    }
}
