/*
 * Loads the personal-info screen through one parameterless model request whose Observable carries
 * a MyInfoBean. A view callback receives that bean, and the abstract presenter is typed on the
 * model and view.
 */
package com.melnenix.appmain.ui.my.mvp.contract

import com.melnenix.appmain.ui.my.bean.MyInfoBean
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter
import com.xx.baseutilslibrary.entity.BaseResponseEntity

import io.reactivex.Observable

/***
 * 我的信息
 */
class MyInfoContract {
    interface MyInfoView : BaseMvpView {
        fun myInfoView(data : MyInfoBean)
    }

    interface MyInfoModel {
        fun myInfoModel(): Observable<BaseResponseEntity<MyInfoBean>>
    }

    abstract class MyInfoPersenter : BaseRxMvpPresenter<MyInfoModel, MyInfoView>() {
        abstract fun myInfoP()
    }
}
