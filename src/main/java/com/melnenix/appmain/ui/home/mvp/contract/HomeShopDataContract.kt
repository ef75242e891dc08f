/*
 * Declares the shop data screen: loading a shop by id, uploading images and saving edits.
 * homeShopDataModel's HomeShopDataBean result matches homeShopDataView, and uploadIMsgM's
 * CommonImgsBean matches uploadIMsgV. The save returns Any, and its view callback
 * shopDataUpdateView takes a String.
 */
package com.melnenix.appmain.ui.home.mvp.contract

import com.melnenix.appmain.ui.home.bean.CommonImgsBean
import com.melnenix.appmain.ui.home.bean.HomeShopDataBean
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter
import com.xx.baseutilslibrary.entity.BaseResponseEntity

import io.reactivex.Observable

import okhttp3.MultipartBody

class HomeShopDataContract {
    //店铺资料
    interface HomeShopDataView : BaseMvpView {
        fun homeShopDataView(data: HomeShopDataBean)
        fun shopDataUpdateView(data: String)
        fun uploadIMsgV(data: CommonImgsBean)
    }

    abstract class HomeShopDataPersenter : BaseRxMvpPresenter<HomeShopDataModel, HomeShopDataView>() {
        abstract fun uploadIMsgP(file: MultipartBody.Part,path: String)
        abstract fun homeShopDataPersenter(id: String)
        /**
         * Takes the same nine String parameters in the same order as homeShopDataUpdateModel. The
         * order differs from the KTV shop's bulkDataP, which puts shop_contact third and has
         * cate_id where this has shop_thumb_img.
         */
        abstract fun shopDataUpdatePersenter(
            id: String, sub_title: String, shop_slider_imgs: String, shop_desc: String,
            avg_consumption: String, tag_list: String, business_time: String, shop_thumb_img: String, shop_contact: String
        )
    }

    interface HomeShopDataModel {
        fun uploadIMsgM(file: MultipartBody.Part,path: String ): Observable<BaseResponseEntity<CommonImgsBean>>
        fun homeShopDataModel(id: String): Observable<BaseResponseEntity<HomeShopDataBean>>
        fun homeShopDataUpdateModel(
            id: String, sub_title: String, shop_slider_imgs: String, shop_desc: String,
            avg_consumption: String, tag_list: String, business_time: String, shop_thumb_img: String, shop_contact: String
        ): Observable<BaseResponseEntity<Any>>
    }


}
