/*
 * Defines the Model, View and abstract Presenter for adding a bank card. getCode sends the account
 * number, ID number, account name and mobile to request a code. add and addCompany both report
 * through the one getAddBankSuccess callback.
 */
package com.norrorel.modulemain.mine.mvp.contract

import com.en.httputil.entity.BaseResponseEntity
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter

import io.reactivex.Observable

import java.util.HashMap

class EditBankCardContract {

  interface Model {

    fun getCode(acctno: String, idno: String, acctname: String, mobile: String): Observable<BaseResponseEntity<Any>>

    /**
     * The map's keys are not fixed by the contract; add and addCompany take the same map shape.
     */
    fun add(map:HashMap<String,String>): Observable<BaseResponseEntity<Any>>

    fun addCompany(map:HashMap<String,String>): Observable<BaseResponseEntity<Any>>

  }

  interface View : BaseMvpView {

    fun getCodeSuccess()

    fun getAddBankSuccess()

  }

  abstract class Presenter : BaseRxMvpPresenter<Model, View>() {

    abstract fun getCode(acctno: String, idno: String, acctname: String, mobile: String)

    abstract fun add(map:HashMap<String,String>)

    abstract fun addCompany(map:HashMap<String,String>)

  }
}
