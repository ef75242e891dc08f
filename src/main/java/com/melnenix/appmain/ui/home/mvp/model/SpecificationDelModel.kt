/*
 * Deletes takeout specification data through two separate endpoints. Both are fed a caller-built
 * map and return an untyped response, and the model neither keeps state nor subscribes.
 */
package com.melnenix.appmain.ui.home.mvp.model

import com.melnenix.appmain.ui.common.ApiService
import com.melnenix.appmain.ui.home.mvp.contract.HomeSpecificatuionContract
import com.xx.baseutilslibrary.entity.BaseResponseEntity

import io.reactivex.Observable

import java.util.HashMap

class SpecificationDelModel: HomeSpecificatuionContract.SpecificationDelModel {

    override fun specificationSkuDelM(map: HashMap<String, String>): Observable<BaseResponseEntity<Any>> {
        return ApiService.api().busness_takeout_specification_del(
            map
        )
    }

    /**
     * Item deletion goes to busness_takeout_specification_itemdel, a different endpoint from the
     * one specificationSkuDelM uses.
     */
    override fun specificationItemDelM(map: HashMap<String, String>): Observable<BaseResponseEntity<Any>> {
        return ApiService.api().busness_takeout_specification_itemdel(
            map
        )
    }
}
