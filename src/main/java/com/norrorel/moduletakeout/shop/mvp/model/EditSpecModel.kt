/*
 * Loads a goods item's existing specs for editing as an ArrayList of SpecOneEntity, creating
 * ApiServicer through HttpManager.instance per call and composing with RxHelper.io_main.
 */
package com.norrorel.moduletakeout.shop.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.moduletakeout.ApiServicer
import com.norrorel.moduletakeout.shop.entity.SpecOneEntity
import com.norrorel.moduletakeout.shop.mvp.contract.EditSpecContract

import io.reactivex.Observable

class EditSpecModel :EditSpecContract.Model{
    /**
     * goods_id is non-null and passed on unchanged.
     */
    override fun getEditGoodsSku(goods_id: String): Observable<BaseResponseEntity<java.util.ArrayList<SpecOneEntity>>> {
        return HttpManager.instance.createApi(ApiServicer::class.java).getEditGoodsSku(goods_id)
            .compose(RxHelper.io_main<BaseResponseEntity<java.util.ArrayList<SpecOneEntity>>>())
    }
}
