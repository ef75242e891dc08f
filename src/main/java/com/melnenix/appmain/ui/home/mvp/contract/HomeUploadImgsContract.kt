/*
 * Uploads one image: the model sends a MultipartBody.Part with a path string and returns
 * CommonImgsBean inside BaseResponseEntity, and the view receives it unwrapped.
 */
package com.melnenix.appmain.ui.home.mvp.contract

import com.melnenix.appmain.ui.home.bean.CommonImgsBean
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter
import com.xx.baseutilslibrary.entity.BaseResponseEntity

import io.reactivex.Observable

import okhttp3.MultipartBody

class HomeUploadImgsContract {

    interface UploadImgsModel{
        fun uploadImgsM(file:MultipartBody.Part,path:String):Observable<BaseResponseEntity<CommonImgsBean>>

    }
    interface UploadImgsView:BaseMvpView{
        fun uploadImgsV(data: CommonImgsBean)
    }
    abstract class UploadIMsgPersenter:BaseRxMvpPresenter<UploadImgsModel,UploadImgsView>(){

        /**
         * Takes the same two arguments as uploadImgsM.
         */
        abstract fun uploadIMgsP(file:MultipartBody.Part,path:String)
    }
}
