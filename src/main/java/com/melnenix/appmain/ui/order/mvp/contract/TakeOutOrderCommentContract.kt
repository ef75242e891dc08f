/*
 * Declares the takeout comment contract. The model fetches a RiderInfoBean for an order, submits a
 * map-based comment and uploads an image, each returning an Observable of BaseResponseEntity.
 * There is one view callback per result.
 */
package com.melnenix.appmain.ui.order.mvp.contract

import com.melnenix.appmain.ui.home.bean.CommonImgsBean
import com.melnenix.appmain.ui.order.bean.RiderInfoBean
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter
import com.xx.baseutilslibrary.entity.BaseResponseEntity

import io.reactivex.Observable

import java.util.HashMap

import okhttp3.MultipartBody

class TakeOutOrderCommentContract {

    interface TKOrderCommentModel{
        fun riderInfoM(order_id:String):Observable<BaseResponseEntity<RiderInfoBean>>
        fun tkOrderCommentM(map:HashMap<String,String>):Observable<BaseResponseEntity<Any>>
        /**
         * file is an OkHttp MultipartBody.Part built by the caller, and path is passed alongside
         * it as a separate String. The result is a CommonImgsBean from the home bean package.
         */
        fun uploadImgs(file : MultipartBody.Part,path:String):Observable<BaseResponseEntity<CommonImgsBean>>
    }
    interface TKOrderCommentView: BaseMvpView {
        fun riderInfoV(data:RiderInfoBean)
        fun tkOrderCommentView(msg:String)
        fun uploadImgsV(data:CommonImgsBean)
    }

    abstract class TKOrderCommentPersenter: BaseRxMvpPresenter<TKOrderCommentModel, TKOrderCommentView>(){
        abstract fun riderInfoP(order_id:String)
        abstract fun tkOrderCommentP(map:HashMap<String,String>)
        abstract fun uploadImgsP(file : MultipartBody.Part,path:String)
    }

}
