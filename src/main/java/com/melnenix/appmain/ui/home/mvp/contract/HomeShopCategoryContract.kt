/*
 * Declares the shop category lookup, which takes no input: the model returns a BusinessScopeBean
 * list that matches the view's homeShopCategoryView. The outer HomeShopCategoryContract is an
 * interface that only groups the nested types.
 */
package com.melnenix.appmain.ui.home.mvp.contract

import com.melnenix.appmain.ui.home.bean.BusinessScopeBean
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter
import com.xx.baseutilslibrary.entity.BaseResponseEntity

import io.reactivex.Observable

import java.util.ArrayList

interface HomeShopCategoryContract {
    interface HomeShopCategoryView : BaseMvpView {
        fun homeShopCategoryView(data: ArrayList<BusinessScopeBean>)
    }

    abstract class HomeShopCategoryPersenter : BaseRxMvpPresenter<HomeShopCategoryModel, HomeShopCategoryView>() {
        abstract fun homeShopCategoryPersenter()
    }

    interface HomeShopCategoryModel {
        fun homeShopCategoryModel(): Observable<BaseResponseEntity<ArrayList<BusinessScopeBean>>>
    }
}
