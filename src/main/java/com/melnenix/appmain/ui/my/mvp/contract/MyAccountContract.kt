/*
 * Loads two things for the account screen: an AccountBean summary and a paged list of bank cards.
 * Each model method returns an Observable of BaseResponseEntity, and its payload type matches the
 * argument of the corresponding view callback. The abstract presenter is typed on that model and
 * view.
 */
package com.melnenix.appmain.ui.my.mvp.contract

import com.melnenix.appmain.ui.my.bean.AccountBean
import com.melnenix.appmain.ui.my.bean.BankCradListBean
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter
import com.xx.baseutilslibrary.entity.BaseResponseEntity

import io.reactivex.Observable

import java.util.ArrayList

/**
 * 功能：我的账户
 */
class MyAccountContract {
    interface MyAcountView: BaseMvpView {
        fun myAcountV(data : AccountBean)
        fun myBankCardListV(data : ArrayList<BankCradListBean>)
    }

    interface MyAcountModel{
        fun myAcountM() : Observable<BaseResponseEntity<AccountBean>>
        fun myBankCardListM(page : String) : Observable<BaseResponseEntity<ArrayList<BankCradListBean>>>
    }

    abstract class MyAcountPersenter:BaseRxMvpPresenter<MyAcountModel,MyAcountView>(){
        abstract fun myAccountP()
        abstract fun myBankCradP(page : String)
    }
}
