/*
 * Defines the three parts of a shop data screen. The model's calls return RxJava Observables
 * wrapping BaseResponseEntity, the view receives the unwrapped results, and the abstract presenter
 * is typed on both through BaseRxMvpPresenter. Model and presenter methods pair by name stem. Most
 * of them take a HashMap<String,String> whose keys this contract leaves open.
 */
package com.melnenix.appmain.ui.home.mvp.contract

import com.melnenix.appmain.ui.home.bean.CommonImgsBean
import com.melnenix.appmain.ui.home.bean.ShopKTVDataBean
import com.melnenix.appmain.ui.home.bean.ShopKTVStartBean
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter
import com.xx.baseutilslibrary.entity.BaseResponseEntity

import io.reactivex.Observable

import java.util.ArrayList
import java.util.HashMap

import okhttp3.MultipartBody

class HomeShopKTVDataContract {

    interface ShopKTVDataModel{
        fun shopDataInfoM(map:HashMap<String,String>): Observable<BaseResponseEntity<ShopKTVDataBean>>
        /**
         * Returns the same list payload type as shopDataLocationM. The view has a single callback
         * for that type, shopKTStartLoctV.
         */
        fun shopDataStartM(map:HashMap<String,String>): Observable<BaseResponseEntity<ArrayList<ShopKTVStartBean>>>
        fun uploadIMsgM(file:MultipartBody.Part,path:String):Observable<BaseResponseEntity<CommonImgsBean>>
        /**
         * The payload is Any, while the view's shopKTVUpdataV takes a String message.
         */
        fun shopDataUpdateM(map:HashMap<String,String>):Observable<BaseResponseEntity<Any>>
        fun shopDataLocationM(map:HashMap<String,String>):Observable<BaseResponseEntity<ArrayList<ShopKTVStartBean>>>
    }
    interface ShopKTVDataView:BaseMvpView{
        fun shopKTVInfoV(data:ShopKTVDataBean)
        fun shopKTStartLoctV(data:ArrayList<ShopKTVStartBean>)
        fun uploadIMsgV(data: CommonImgsBean)
        fun shopKTVUpdataV(msg:String)
    }
    abstract class ShopKTVDataPersenter: BaseRxMvpPresenter<ShopKTVDataModel, ShopKTVDataView>(){
        abstract fun shopKTVInfoP(map:HashMap<String,String>)
        abstract fun shopKTVStartP(map:HashMap<String,String>)
        abstract fun uploadIMsgP(file:MultipartBody.Part,path:String)
        abstract fun shopKTVUpdateP(map:HashMap<String,String>)
        abstract fun shopKTVLocationP(map:HashMap<String,String>)
    }
}
