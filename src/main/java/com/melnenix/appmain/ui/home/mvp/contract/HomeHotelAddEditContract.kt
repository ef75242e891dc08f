/*
 * Declares the MVP contract for loading, adding and editing a hotel entry, and for uploading its
 * images. Detail, add and edit each take a HashMap of string fields, so callers decide the request
 * keys. Upload sends one multipart file part with a path string and returns the stored images as
 * CommonImgsBean.
 */
package com.melnenix.appmain.ui.home.mvp.contract

import com.melnenix.appmain.ui.home.bean.CommonImgsBean
import com.melnenix.appmain.ui.home.bean.HotelDetailBean
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter
import com.xx.baseutilslibrary.entity.BaseResponseEntity

import io.reactivex.Observable

import java.util.HashMap

import okhttp3.MultipartBody

/**
 * 酒店添加编辑
 */
class HomeHotelAddEditContract {
    interface HotelAddEditView : BaseMvpView {
        fun hotelDetailV(data: HotelDetailBean)
        /**
         * Shared by add and edit, which both return an untyped body.
         */
        fun hotelAddEditV(msg: String)
        fun uploadImgsV(data: CommonImgsBean)
    }

    interface HotelAddEditModel {
        /**
         * The map must carry whatever keys identify the hotel to load.
         */
        fun hotelDetailM(map: HashMap<String, String>): Observable<BaseResponseEntity<HotelDetailBean>>
        fun hotelAddM(map: HashMap<String, String>): Observable<BaseResponseEntity<Any>>
        fun hotelEditM(map: HashMap<String, String>): Observable<BaseResponseEntity<Any>>
        /**
         * Sends one file per call, together with a path string.
         */
        fun uploadImgs(file: MultipartBody.Part, path: String): Observable<BaseResponseEntity<CommonImgsBean>>
    }

    abstract class HotelAddEditPersenter : BaseRxMvpPresenter<HotelAddEditModel, HotelAddEditView>() {
        abstract fun hotelDetailP(map: HashMap<String, String>)
        abstract fun hotelAddP(map: HashMap<String, String>)
        abstract fun hotelEditP(map: HashMap<String, String>)
        abstract fun uploadImgsP(file: MultipartBody.Part, path: String)
    }
}
