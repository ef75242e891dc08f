/*
 * Declares the shop application submission: the presenter and model each take the same 23 String
 * fields in the same order. The model returns an Any payload, and the view receives a String
 * through shopApplyView.
 */
package com.melnenix.appmain.ui.home.mvp.contract

import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter
import com.xx.baseutilslibrary.entity.BaseResponseEntity

import io.reactivex.Observable

class HomeShopApplyContract {
    interface ShopApplyView : BaseMvpView {
        fun shopApplyView(data: String)
    }

    abstract class ShopApplyPersenter : BaseRxMvpPresenter<ShopApplyModel, ShopApplyView>() {
        /**
         * longitude, latitude and the is_takeaway flag are Strings too, so the caller formats
         * them. Because every parameter is a String, a misordered argument still compiles, so
         * named arguments are the way to keep all 23 fields aligned.
         */
        abstract fun shopApplyPersenter(
            shop_name: String, shop_cate_id: String,type: String, real_name: String, shop_contact: String,
            shop_thumb_img: String,shop_slider_imgs: String, province: String, city: String, district: String,
            shop_address: String, longitude: String, latitude: String,is_takeaway: String, business_license_img: String,
            business_license_card: String, legal_representative_img: String, legal_name: String, legal_card: String,
            account_type: String, account_name: String, account: String, account_bank: String
        )
    }

    interface ShopApplyModel {
        /**
         * Parameter names and order match shopApplyPersenter one for one, so a presenter can pass
         * its arguments straight through.
         */
        fun shopAppModel(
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
        ): Observable<BaseResponseEntity<Any>>
    }
}
