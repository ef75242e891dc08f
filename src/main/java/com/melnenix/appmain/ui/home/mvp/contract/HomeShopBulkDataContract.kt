/*
 * Declares the KTV shop data screen: loading a shop by id, loading the type list for selection,
 * uploading images and saving edited fields. Payloads pair with view callbacks by type:
 * KTvShopDataBean with ktvShopDataV, the TypeSettingBean list with ktvTypeSelectV and
 * CommonImgsBean with uploadIMsgV. The save returns Any, and the view gets a String through
 * bulkDataUpdateV.
 */
package com.melnenix.appmain.ui.home.mvp.contract

import com.melnenix.appmain.ui.home.bean.CommonImgsBean
import com.melnenix.appmain.ui.home.bean.KTvShopDataBean
import com.melnenix.appmain.ui.home.bean.TypeSettingBean
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter
import com.xx.baseutilslibrary.entity.BaseResponseEntity

import io.reactivex.Observable

import java.util.ArrayList

import okhttp3.MultipartBody

class HomeShopBulkDataContract {
    /*KTV店铺添加或编辑*/
    interface BulkDataView : BaseMvpView {
        fun bulkDataUpdateV(msg: String)
        fun uploadIMsgV(data: CommonImgsBean)
        fun ktvShopDataV(data: KTvShopDataBean)
        fun ktvTypeSelectV(msg: ArrayList<TypeSettingBean>)
    }

    abstract class BulkDataPersenter : BaseRxMvpPresenter<BulkDataModel, BulkDataView>() {
        abstract fun uploadIMsgP(file: MultipartBody.Part, path: String)
        /**
         * Takes the same nine String fields in the same order as blukDataUpdateM. shop_slider_imgs
         * and tag_list are single Strings, so several images or tags must be packed into one value
         * by the caller.
         */
        abstract fun bulkDataP(
            id: String, sub_title: String, shop_contact: String, shop_desc: String, avg_consumption: String,
            tag_list: String, business_time: String, shop_slider_imgs: String, cate_id: String
        )

        abstract fun ktvShopDataP(id: String)
        abstract fun ktvTypeSelectP()
    }

    interface BulkDataModel {
        fun uploadIMsgM(file: MultipartBody.Part, path: String): Observable<BaseResponseEntity<CommonImgsBean>>
        fun blukDataUpdateM(
            id: String, sub_title: String, shop_contact: String, shop_desc: String, avg_consumption: String,
            tag_list: String, business_time: String, shop_slider_imgs: String, cate_id: String
        ): Observable<BaseResponseEntity<Any>>

        fun ktvShopDataModel(id: String): Observable<BaseResponseEntity<KTvShopDataBean>>
        fun ktvTypeSelectModel(): Observable<BaseResponseEntity<ArrayList<TypeSettingBean>>>
    }



}
