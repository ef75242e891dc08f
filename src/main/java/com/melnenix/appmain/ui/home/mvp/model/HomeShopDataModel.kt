/*
 * Loads shop info, saves it and uploads images for it, forwarding each call to ApiService.api().
 * It returns the Observable without subscribing and keeps no state.
 */
package com.melnenix.appmain.ui.home.mvp.model

import com.melnenix.appmain.ui.common.ApiService
import com.melnenix.appmain.ui.home.bean.CommonImgsBean
import com.melnenix.appmain.ui.home.bean.HomeShopDataBean
import com.melnenix.appmain.ui.home.mvp.contract.HomeShopDataContract
import com.xx.baseutilslibrary.entity.BaseResponseEntity

import io.reactivex.Observable

import okhttp3.MultipartBody

class HomeShopDataModel : HomeShopDataContract.HomeShopDataModel {
    override fun uploadIMsgM(file: MultipartBody.Part, path: String): Observable<BaseResponseEntity<CommonImgsBean>> =ApiService.api().upload(file,path)
    /**
     * Sends shop_slider_imgs third and shop_thumb_img and shop_contact last to
     * business_info_save_ws. This order differs from BulkDataModel's save, and because all values
     * are Strings, a mismatch still compiles.
     */
    override fun homeShopDataUpdateModel(
        id: String,
        sub_title: String,
        shop_slider_imgs: String,
        shop_desc: String,
        avg_consumption: String,
        tag_list: String,
        business_time: String,
        shop_thumb_img: String,
        shop_contact: String
    ): Observable<BaseResponseEntity<Any>> = ApiService.api().business_info_save_ws(id, sub_title, shop_slider_imgs,shop_desc, avg_consumption, tag_list, business_time, shop_thumb_img, shop_contact)
    override fun homeShopDataModel(id: String): Observable<BaseResponseEntity<HomeShopDataBean>> = ApiService.api().business_info(id)
}
