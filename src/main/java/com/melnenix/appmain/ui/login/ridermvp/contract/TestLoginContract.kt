/*
 * Declares a small login MVP contract whose presenter extends the non-Rx BaseMvpPresenter. The
 * model's login takes phone number, password and an Observable of LoginBean responses as an
 * argument instead of returning one.
 */
package com.melnenix.appmain.ui.login.ridermvp.contract

import com.melnenix.appmain.ui.login.ridermvp.bean.LoginBean
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseMvpPresenter
import com.xx.baseutilslibrary.entity.BaseResponseEntity

import io.reactivex.Observable

interface TestLoginContract {

    //定义mvp中的m,v
    interface TModel {
        fun login(phoneNumber:String,password:String,observable: Observable<BaseResponseEntity<LoginBean>>)
    }

    interface TView : BaseMvpView {
        fun loginView(data: LoginBean)
    }

    //persenter需要拿到V和M,让它继承BaseMvpPresenter
    abstract class TPersenter : BaseMvpPresenter<TModel, TView>() {
        abstract fun tPersenter(phoneNumber:String,password:String)

    }
}
