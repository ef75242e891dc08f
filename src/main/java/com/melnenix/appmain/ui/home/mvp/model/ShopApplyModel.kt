/*
 * Submits a shop application. The caller hands over every form field as a string, and the model
 * forwards them all in one call to the shared API client. It returns that call's Observable
 * without subscribing, so the caller decides when, and on which thread, the request runs.
 */
package com.melnenix.appmain.ui.home.mvp.model

import com.melnenix.appmain.ui.common.ApiService
import com.melnenix.appmain.ui.home.mvp.contract.HomeShopApplyContract
import com.xx.baseutilslibrary.entity.BaseResponseEntity

import io.reactivex.Observable

class ShopApplyModel: HomeShopApplyContract.ShopApplyModel {

    override fun shopAppModel(
        shop_name: String,
        shop_cate_id: String,
        type: String,
        real_name: String,
        shop_contact: String,
        shop_thumb_img: String,
        shop_slider_imgs: String,
        province: String,
        city: String,
        district: String,
        shop_address: String,
        longitude: String,
        latitude: String,
        is_takeaway: String,
        business_license_img: String,
        business_license_card: String,
        legal_representative_img: String,
        legal_name: String,
        legal_card: String,
        account_type: String,
        account_name: String,
        account: String,
        account_bank: String
    ): Observable<BaseResponseEntity<Any>> {
        // All 23 values are String, so the compiler cannot catch a swapped position. This argument
        // order must match the parameter order of shop_apply, or fields such as longitude and
        // latitude would land in each other's slots.
        return ApiService.api().shop_apply(
            shop_name,
            shop_cate_id,
            type,
            real_name,
            shop_contact,
            shop_thumb_img,
            shop_slider_imgs,
            province,
            city,
            district,
            shop_address,
            longitude,
            latitude,
            is_takeaway,
            business_license_img,
            business_license_card,
            legal_representative_img,
            legal_name,
            legal_card,
            account_type,
            account_name,
            account,
            account_bank
        )
    }

}
