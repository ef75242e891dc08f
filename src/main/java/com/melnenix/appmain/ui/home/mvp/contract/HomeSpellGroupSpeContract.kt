/*
 * Covers a shop's group entries: fetching a goods' specification list, and adding, listing and
 * deleting entries, each returned as an Observable of BaseResponseEntity. Each view callback takes
 * the unwrapped payload of its matching model call. The exception is takeoutSpellDelV, which takes
 * a String while takeOutSpelDelM carries Any.
 */
package com.melnenix.appmain.ui.home.mvp.contract

import com.melnenix.appmain.ui.home.bean.GoodsSpecificationBean
import com.melnenix.appmain.ui.home.bean.NotDataBean
import com.melnenix.appmain.ui.home.bean.TakeOutSpellListBean
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter
import com.xx.baseutilslibrary.entity.BaseResponseEntity

import io.reactivex.Observable

import java.util.ArrayList
import java.util.HashMap

class HomeSpellGroupSpeContract {

    interface SellGroupSpeModel{
        fun sellGroupSpeM(shop_id:String,goods_id:String):Observable<BaseResponseEntity<ArrayList<GoodsSpecificationBean>>>
        /**
         * Adds an entry from people, discount_amount and exemption, all as Strings. Its presenter
         * counterpart is addSellGroupSpeDelP and its view callback is addSellGroupSpeDelV.
         */
        fun AddSellGroupSpeM(shop_id:String,people:String,discount_amount:String,
                             exemption:String):Observable<BaseResponseEntity<NotDataBean>>
        fun takeoutSpellListM(shop_id:String):Observable<BaseResponseEntity<TakeOutSpellListBean>>
        /**
         * Deletes by group_id plus shop_id, whereas takeOutSpelDelM takes an open-keyed map.
         */
        fun sellGroupSpeDelM(group_id:String,shop_id:String):Observable<BaseResponseEntity<NotDataBean>>
        fun takeOutSpelDelM(map:HashMap<String,String>):Observable<BaseResponseEntity<Any>>

    }
    interface SellGroupSpeView:BaseMvpView{
        fun sellGroupSpeV(data:ArrayList<GoodsSpecificationBean>)
        fun addSellGroupSpeDelV(data: NotDataBean)
        fun takeoutSpellListV(data:TakeOutSpellListBean)
        fun sellGroupSpeDelV(data: NotDataBean)
        fun takeoutSpellDelV(msg:String)
    }
    abstract class SellGroupSpePersenter:BaseRxMvpPresenter<SellGroupSpeModel,SellGroupSpeView>(){
        abstract fun sellGroupSpeP(shop_id:String,goods_id: String)
        abstract fun addSellGroupSpeDelP(shop_id:String,people:String,discount_amount:String,
                                         exemption:String)
        abstract fun takeoutSpellListP(shop_id:String)
        abstract fun sellGroupSpeDelP(group_id:String,shop_id:String)
        abstract fun takeoutSpellDelP(map:HashMap<String,String>)
    }
}
