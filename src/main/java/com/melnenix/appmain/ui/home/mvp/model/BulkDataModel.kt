/*
 * Forwards KTV category, shop info, info save and image upload requests to ApiService.api(). It
 * returns each Observable without subscribing and holds no state, so callers own threading and
 * error handling.
 */
package com.melnenix.appmain.ui.home.mvp.model

import com.melnenix.appmain.ui.common.ApiService
import com.melnenix.appmain.ui.home.bean.CommonImgsBean
import com.melnenix.appmain.ui.home.bean.KTvShopDataBean
import com.melnenix.appmain.ui.home.bean.TypeSettingBean
import com.melnenix.appmain.ui.home.mvp.contract.HomeShopBulkDataContract
import com.xx.baseutilslibrary.entity.BaseResponseEntity

import io.reactivex.Observable

import java.util.ArrayList

import okhttp3.MultipartBody

class BulkDataModel : HomeShopBulkDataContract.BulkDataModel {
    override fun ktvTypeSelectModel(): Observable<BaseResponseEntity<ArrayList<TypeSettingBean>>> = ApiService.api().business_ktv_category()
    override fun ktvShopDataModel(id: String): Observable<BaseResponseEntity<KTvShopDataBean>> =ApiService.api().business_ktv_info(id)
    /**
     * The nine String fields go to business_info_save in declared order, with cate_id last. This
     * order differs from homeShopDataUpdateModel, and a mismatch between the two still compiles
     * because every field is a String.
     */
    override fun blukDataUpdateM(
        id: String,
        sub_title: String,
        shop_contact: String,
        shop_desc: String,
        avg_consumption: String,
        tag_list: String,
        business_time: String,
        shop_slider_imgs: String,
        cate_id: String
    ): Observable<BaseResponseEntity<Any>> =ApiService.api().business_info_save(id,sub_title,shop_contact,shop_desc,avg_consumption,tag_list,business_time,shop_slider_imgs,cate_id)
    /**
     * Passes the multipart part and path straight to upload, the same call HomeShopDataModel
     * makes.
     */
    override fun uploadIMsgM(file: MultipartBody.Part, path: String): Observable<BaseResponseEntity<CommonImgsBean>> =ApiService.api().upload(file,path)

}
