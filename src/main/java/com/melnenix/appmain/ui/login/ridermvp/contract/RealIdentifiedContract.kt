/*
 * Declares the MVP roles for real-name identity checks: submitting name, card number and image
 * references, fetching the current certification detail, saving a field map, and uploading an
 * image. Each of the four model calls has a matching presenter method and a matching view
 * callback. The presenter extends BaseRxMvpPresenter, so it works with these Observables.
 */
package com.melnenix.appmain.ui.login.ridermvp.contract

import com.melnenix.appmain.ui.home.bean.CommonImgsBean
import com.melnenix.appmain.ui.home.bean.ReaIIDeatilBean
import com.melnenix.appmain.ui.login.ridermvp.bean.RealIdentifienBean
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter
import com.xx.baseutilslibrary.entity.BaseResponseEntity

import io.reactivex.Observable

import java.util.HashMap

import okhttp3.MultipartBody

interface RealIdentifiedContract {

    //定义mvp中的m,v
    interface RealIdentifiedModel {
        /**
         * The image arguments are plain Strings, unlike uploadIMsgM, which takes a multipart part.
         */
        fun realIDentifiedModel(name:String,card_id:String,front_img:String,reverse_img:String) : Observable<BaseResponseEntity<RealIdentifienBean>>
        fun realIDentifiDetailModel() : Observable<BaseResponseEntity<ReaIIDeatilBean>>
        fun reaIIDentifiSubmitModel(map:HashMap<String,String>) : Observable<BaseResponseEntity<Any>>
        /**
         * Takes a ready-built MultipartBody.Part, so the caller must build the part before
         * calling.
         */
        fun uploadIMsgM(file:MultipartBody.Part,path:String): Observable<BaseResponseEntity<CommonImgsBean>>
    }

    interface RealIdentifiedView : BaseMvpView {
        fun realIDentifiedView(data: RealIdentifienBean)
        fun reaIIDeatifiDetailView(data: ReaIIDeatilBean)
        /**
         * Receives a String message, although the matching model call's payload is typed Any.
         */
        fun reaIIDentifiSubmitView(msg:String)
        fun uploadIMsgV(data:CommonImgsBean)
    }

    //persenter需要拿到V和M,让它继承BaseRxMvpPresenter
    abstract class RealIdentifiedPersenter : BaseRxMvpPresenter<RealIdentifiedModel, RealIdentifiedView>() {
        abstract fun realIdentifiedPersenter(name:String,card_id:String,front_img:String,reverse_img:String)
        abstract fun reaIIDeatilP()
        abstract fun reaIIDentifiSubmitP(map:HashMap<String,String>)
        abstract fun uploadIMsgP(file: MultipartBody.Part,path:String)
    }
}
