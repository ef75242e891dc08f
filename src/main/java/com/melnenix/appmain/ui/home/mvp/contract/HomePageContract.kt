/*
 * Declares the home page feed contract: a page String passes from presenter to model, and the
 * model's HomePageBean list matches the view's homePage callback. This presenter extends
 * BaseMvpPresenter, not BaseRxMvpPresenter.
 */
package com.melnenix.appmain.ui.home.mvp.contract

import com.melnenix.appmain.ui.home.bean.HomePageBean
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseMvpPresenter
import com.xx.baseutilslibrary.entity.BaseResponseEntity

import io.reactivex.Observable

import java.util.ArrayList

class HomePageContract {
    interface HomePageView:BaseMvpView{
        fun homePage(data:ArrayList<HomePageBean>)
    }
    abstract class HomePagePersenter: BaseMvpPresenter<HomePageModel,HomePageView>(){
        abstract fun homePagePersenter(page: String)
    }
    interface HomePageModel{
        fun homePage(page: String): Observable<BaseResponseEntity<ArrayList<HomePageBean>>>
    }
}
