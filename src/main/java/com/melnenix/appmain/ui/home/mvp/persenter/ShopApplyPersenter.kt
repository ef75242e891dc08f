/*
 * Sends a shop application made of 23 string fields to ShopApplyModel and reports the result to
 * the view. shopApplyPersenter passes the model's request to handler with four lambdas. One
 * attaches the observer and shows a loading dialog, one toasts the returned message and passes it
 * to the view, one toasts a failure text, and one closes the dialog. The class declares no fields
 * of its own.
 */
package com.melnenix.appmain.ui.home.mvp.persenter

import com.xx.baseutilslibrary.extensions.dismissLoadingDialog
import com.xx.baseutilslibrary.extensions.showLoadingDialog
import com.xx.baseutilslibrary.extensions.showToast
import com.melnenix.appmain.ui.home.mvp.contract.HomeShopApplyContract
import com.melnenix.appmain.ui.home.mvp.model.ShopApplyModel
import com.xx.baseutilslibrary.extensions.handler

class ShopApplyPersenter:HomeShopApplyContract.ShopApplyPersenter(){

    /**
     * Binds the contract's model type to the concrete ShopApplyModel, creating a new instance on
     * each call.
     */
    override fun createModel(): HomeShopApplyContract.ShopApplyModel = ShopApplyModel()


    /**
     * 店铺入驻
     */
    override fun shopApplyPersenter(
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
            account_bank: String) {
        // Arguments reach shopAppModel in their declared order, all as strings, so the caller must
        // already have turned coordinates and the takeaway flag into text.
        handler(
                model.shopAppModel(
                        shop_name
                        ,shop_cate_id
                        ,type
                        ,real_name
                        ,shop_contact
                        ,shop_thumb_img
                        ,shop_slider_imgs
                        ,province
                        ,city
                        ,district
                        ,shop_address
                        ,longitude
                        ,latitude
                        ,is_takeaway
                        ,business_license_img
                        ,business_license_card
                        ,legal_representative_img
                        ,legal_name
                        ,legal_card
                        ,account_type
                        ,account_name
                        ,account
                        ,account_bank),
                { msg, _ ->
                    showToast(msg)
                    // The second success value is ignored and only the message reaches the view;
                    // msg must be non-null, because !! throws before the view is called.
                    view?.shopApplyView(msg!!)
                },
                {
                    // A failure is only shown as a toast, and the view gets no callback for it.
                    showToast(it)
                },
                onStart = {
                    attachObserver(it)
                    showLoadingDialog("正在加载中...")
                },
                {
                    // This closing lambda is passed by position after the named onStart. Kotlin
                    // accepts that only while onStart stays in its own position, so reordering the
                    // parameters breaks the call.
                    dismissLoadingDialog()
                }
        )
    }


}
