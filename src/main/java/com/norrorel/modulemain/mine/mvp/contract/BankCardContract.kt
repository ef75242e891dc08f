/*
 * Defines the Model, View and abstract Presenter for a paged list of bank cards, with unbinding a
 * card and setting the default card. Pages are requested as strings, and the Presenter adds an
 * isRefresh flag that the Model never sees.
 */
package com.norrorel.modulemain.mine.mvp.contract

import com.en.httputil.entity.BaseResponseEntity
import com.norrorel.modulemain.mine.entity.BankCardEntity
import com.xx.baseuilibrary.mvp.load.BaseMvpLoadView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter

import io.reactivex.Observable

class BankCardContract {

  /**
   * List loading results reach the View through BaseMvpLoadView; only the unbind and set-default
   * outcomes are declared here.
   */
  interface View : BaseMvpLoadView<List<BankCardEntity>> {

    fun onUnbindSuccess()

    /**
     * Unlike the Model and Presenter methods of the same name, this one takes no cardId.
     */
    fun setDefaultBankCard()

  }

  interface Model {

    fun loadData(page:String): Observable<BaseResponseEntity<List<BankCardEntity>>>

    fun unbindBankCard(bank_id:String): Observable<BaseResponseEntity<Any>>

    fun setDefaultBankCard(cardId:String): Observable<BaseResponseEntity<Any>>

  }

  abstract class Presenter : BaseRxMvpPresenter<Model, View>() {

    abstract fun loadData(page:String,isRefresh: Boolean)

    abstract fun unbindBankCard(bank_id:String)

    abstract fun setDefaultBankCard(cardId:String)

  }
}
