/*
 * Forwards requests to add a KTV room type and to list a shop's room types to ApiService.api(),
 * returning the Observables unsubscribed.
 */
package com.melnenix.appmain.ui.home.mvp.model

import com.melnenix.appmain.ui.common.ApiService
import com.melnenix.appmain.ui.home.bean.HomeKTVRoomBean
import com.melnenix.appmain.ui.home.mvp.contract.HomeBulkTypeALContract
import com.xx.baseutilslibrary.entity.BaseResponseEntity

import io.reactivex.Observable

import java.util.ArrayList

class BulkTypeAlModel : HomeBulkTypeALContract.BulkTypeAlModel {
    /**
     * room_name and accommodate are sent as Strings, and no check or parsing happens here.
     */
    override fun blukTypeAddM(
        shop_id: String,
        room_name: String,
        accommodate: String
    ): Observable<BaseResponseEntity<Any>> =ApiService.api().business_ktv_type_add(shop_id,room_name,accommodate)
    override fun bulkTypeListM(shop_id: String): Observable<BaseResponseEntity<ArrayList<HomeKTVRoomBean>>> = ApiService.api().business_ktv_type_list(shop_id)
}
