/*
 * Serves the withdrawal-application screen. It has one parameterless model request whose
 * Observable carries a MoneyBean, a view callback that receives a MoneyBean, and an abstract
 * presenter typed on the model and view.
 */
package com.melnenix.appmain.ui.my.mvp.contract

import com.melnenix.appmain.ui.my.bean.MoneyBean
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter
import com.xx.baseutilslibrary.entity.BaseResponseEntity

import io.reactivex.Observable

/**
 * 功能：申请提现
 */
class MyApplyWithdrawalContract {
    interface MyApplyWithdrawalView : BaseMvpView {
        fun onSuccess(data: MoneyBean)
    }
    interface MyApplyWithdrawalModel {
        fun getData() : Observable<BaseResponseEntity<MoneyBean>>
    }
   abstract class MyApplyWithdrawalPersenter : BaseRxMvpPresenter<MyApplyWithdrawalModel,MyApplyWithdrawalView>() {
        abstract fun getData()
    }
}
