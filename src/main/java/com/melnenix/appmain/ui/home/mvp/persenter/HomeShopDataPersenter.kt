/*
 * Loads one shop's data by id, sends edited shop fields back, and uploads an image part. Each call
 * goes through handler the same way: attach the observer and show a loading dialog on start, toast
 * errors, and dismiss the dialog at the end. Results reach the view only while one is attached.
 */
package com.melnenix.appmain.ui.home.mvp.persenter

import com.xx.baseutilslibrary.extensions.dismissLoadingDialog
import com.xx.baseutilslibrary.extensions.showLoadingDialog
import com.xx.baseutilslibrary.extensions.showToast
import com.melnenix.appmain.ui.home.mvp.contract.HomeShopDataContract
import com.melnenix.appmain.ui.home.mvp.model.HomeShopDataModel
import com.xx.baseutilslibrary.extensions.handler
import okhttp3.MultipartBody

class HomeShopDataPersenter : HomeShopDataContract.HomeShopDataPersenter(){
    override fun homeShopDataPersenter(id: String) {
        handler(model.homeShopDataModel(id),
            onSuccess = { _, bean ->
                view?.homeShopDataView(bean!!)
            },
            onError = {showToast(it)},
            onStart =  { attachObserver(it)
                showLoadingDialog("正在加载中...")},
            onEnd = { dismissLoadingDialog() }
        )
    }

    override fun createModel(): HomeShopDataContract.HomeShopDataModel {
        return HomeShopDataModel()
    }

    override fun shopDataUpdatePersenter(
        id: String,
        sub_title: String,
        shop_slider_imgs: String,
        shop_desc: String,
        avg_consumption: String,
        tag_list: String,
        business_time: String,
        shop_thumb_img: String,
        shop_contact: String
    ) {
        // All nine fields go to the model in the declared order. On success the message itself,
        // not a bean, is toasted and passed to the view, and it must be non-null.
        handler(model.homeShopDataUpdateModel(id,sub_title, shop_slider_imgs, shop_desc, avg_consumption,
        tag_list, business_time,shop_thumb_img, shop_contact),
            onSuccess = { msg, _->showToast(msg)
                view?.shopDataUpdateView(msg!!)},
            onError = {showToast(it)},
            onStart =  { attachObserver(it)
                showLoadingDialog("正在加载中...")},
            onEnd = { dismissLoadingDialog() }
        )
    }

    override fun uploadIMsgP(file: MultipartBody.Part,path:String) {
        // The multipart file and the path string are passed to the model unchanged, and the
        // returned bean reaches the view after the message is toasted.
        handler(model.uploadIMsgM(file, path),
            onSuccess = { msg, bean -> showToast(msg)
                view?.uploadIMsgV(bean!!)},
            onError = {showToast(it)},
            onStart =  { attachObserver(it)
                showLoadingDialog("正在加载中...")},
            onEnd = { dismissLoadingDialog() }
        )
    }
}
