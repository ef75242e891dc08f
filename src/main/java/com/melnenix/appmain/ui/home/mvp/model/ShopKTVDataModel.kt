/*
 * Backs the hotel/KTV shop data screen: it uploads images, loads the shop's info and the
 * star-level and location lists, and saves edits. Each method forwards to a single
 * ApiService.api() call and returns its Observable without subscribing to it.
 */
package com.melnenix.appmain.ui.home.mvp.model

import com.melnenix.appmain.ui.common.ApiService
import com.melnenix.appmain.ui.home.bean.CommonImgsBean
import com.melnenix.appmain.ui.home.bean.ShopKTVDataBean
import com.melnenix.appmain.ui.home.bean.ShopKTVStartBean
import com.melnenix.appmain.ui.home.mvp.contract.HomeShopKTVDataContract
import com.xx.baseutilslibrary.entity.BaseResponseEntity

import io.reactivex.Observable

import java.util.ArrayList
import java.util.HashMap

import okhttp3.MultipartBody

class ShopKTVDataModel: HomeShopKTVDataContract.ShopKTVDataModel {

    /**
     * Sends the multipart file together with the path string, and the response body is typed as
     * CommonImgsBean.
     */
    override fun uploadIMsgM(file: MultipartBody.Part, path: String): Observable<BaseResponseEntity<CommonImgsBean>> {
        return ApiService.api().upload(
            file,
            path
        )
    }

    override fun shopDataInfoM(map: HashMap<String, String>): Observable<BaseResponseEntity<ShopKTVDataBean>> {
        return ApiService.api().business_hotel_info(
            map
        )
    }

    /**
     * Star levels and locations both come back as lists of ShopKTVStartBean, so one bean type
     * serves both lists.
     */
    override fun shopDataStartM(map: HashMap<String, String>): Observable<BaseResponseEntity<ArrayList<ShopKTVStartBean>>> {
        return ApiService.api().business_hotel_star_level(
            map
        )
    }

    override fun shopDataLocationM(map: HashMap<String, String>): Observable<BaseResponseEntity<ArrayList<ShopKTVStartBean>>> {
        return ApiService.api().business_hotel_location(
            map
        )
    }

    /**
     * Saving goes through business_info_save rather than a business_hotel_ endpoint, and the
     * response body is untyped.
     */
    override fun shopDataUpdateM(map: HashMap<String, String>): Observable<BaseResponseEntity<Any>> {
        return ApiService.api().business_info_save(
            map
        )
    }

}
