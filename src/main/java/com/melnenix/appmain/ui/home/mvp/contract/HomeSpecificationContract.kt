/*
 * Sets out adding and listing goods specifications at two levels. First-level entries come back as
 * HomeColorBean or HomeColorAddBean, and second-level entries as HomeSizeBean or HomeSizeAddBean.
 * First-level calls are keyed by goods_id, plus shop_id for listing or spec_id and spec_name for
 * adding. Second-level calls take only spec_id, plus item_name when adding. Every value, including
 * price, stock, weight and volume, travels as a String.
 */
package com.melnenix.appmain.ui.home.mvp.contract

import com.melnenix.appmain.ui.home.bean.HomeColorAddBean
import com.melnenix.appmain.ui.home.bean.HomeColorBean
import com.melnenix.appmain.ui.home.bean.HomeSizeAddBean
import com.melnenix.appmain.ui.home.bean.HomeSizeBean
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter
import com.xx.baseutilslibrary.entity.BaseResponseEntity

import io.reactivex.Observable

import java.util.ArrayList

class HomeSpecificationContract {

    interface HomeSpecificationModel{
        /**
         * Full-entry variant that takes both spec and item fields along with price, stock, weight
         * and volume. Its result payload is a plain String, matching homeAddSpecificationV.
         */
        fun homeAddSpecifitcationM(goods_id:String,spec_id:String,spec_name:String,
                                   item_id:String,item_name:String,price:String,
                                   stock:String,weight:String,volume:String):Observable<BaseResponseEntity<String>>
        fun homeAddSpecification_1M(goods_id:String,spec_id:String,spec_name:String):Observable<BaseResponseEntity<HomeColorAddBean>>
        /**
         * Needs only spec_id and item_name and returns HomeSizeAddBean, which
         * homeAddSpecification_2V takes.
         */
        fun homeAddSpecification_2M(spec_id: String,item_name: String):Observable<BaseResponseEntity<HomeSizeAddBean>>
        fun homeAddSpecification_1ListM(goods_id:String,shop_id:String):Observable<BaseResponseEntity<ArrayList<HomeColorBean>>>
        fun homeAddSpecification_2ListM(spec_id:String):Observable<BaseResponseEntity<ArrayList<HomeSizeBean>>>

    }
    interface HomeSpecificationView:BaseMvpView{
        fun homeAddSpecificationV(data:String)
        fun homeAddSpecification_1V(data: HomeColorAddBean)
        fun homeAddSpecification_2V(data:HomeSizeAddBean)
        fun homeAddSpecification_1ListV(data: ArrayList<HomeColorBean>)
        fun homeAddSpecification_2ListV(data: ArrayList<HomeSizeBean>)
    }
    abstract class HomeSpecificationPersenter:BaseRxMvpPresenter<HomeSpecificationModel,HomeSpecificationView>(){
        abstract fun homeAddSpecificationP(goods_id:String,spec_id:String,spec_name:String,
                                           item_id:String,item_name:String,price:String,
                                           stock:String,weight:String,volume:String)
        abstract fun homeAddSpecification_1ListP(goods_id:String,shop_id:String)
        abstract fun homeAddSpecification_1P(goods_id:String,spec_id:String,spec_name:String)
        abstract fun homeAddSpecification_2ListP(spec_id:String)
        abstract fun homeAddSpecification_2P(spec_id:String, item_name: String)
    }
}
