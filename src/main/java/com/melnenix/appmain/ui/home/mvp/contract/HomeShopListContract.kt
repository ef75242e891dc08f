/*
 * Defines a paged shop list: the model fetches HomeShopListBean items by page and type as an
 * Observable of BaseResponseEntity, and the view gets the unwrapped list.
 */
package com.melnenix.appmain.ui.home.mvp.contract

import com.melnenix.appmain.ui.home.bean.HomeShopListBean
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter
import com.xx.baseutilslibrary.entity.BaseResponseEntity

import io.reactivex.Observable

import java.util.ArrayList

class HomeShopListContract {
    interface ShopListModel{
        /**
         * page and type are passed as Strings, so this contract applies no numeric range or
         * format.
         */
        fun shopListModel(page:String,type:String) : Observable<BaseResponseEntity<ArrayList<HomeShopListBean>>>
    }
    interface ShopListView:BaseMvpView{
        fun shopListView(data:ArrayList<HomeShopListBean>)
    }
    abstract class ShopListPersenter:BaseRxMvpPresenter<ShopListModel,ShopListView>(){
        abstract fun shopListP(page: String,type:String)
    }
}
