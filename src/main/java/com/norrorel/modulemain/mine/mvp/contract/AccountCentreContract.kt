/*
 * Defines the Model, View and abstract Presenter for loading the account centre. The Model returns
 * a BaseResponseEntity wrapper, while the View's getDataSuccess takes the bare
 * AccountCenterEntity. The wrapper is therefore opened between the two.
 */
package com.norrorel.modulemain.mine.mvp.contract

import com.en.httputil.entity.BaseResponseEntity
import com.norrorel.modulemain.mine.entity.AccountCenterEntity
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter

import io.reactivex.Observable

class AccountCentreContract {

  interface Model {
    fun getAccountCenter(): Observable<BaseResponseEntity<AccountCenterEntity>>
  }

  interface View : BaseMvpView {
    fun getDataSuccess(entity: AccountCenterEntity)
  }

  abstract class Presenter : BaseRxMvpPresenter<Model, View>() {

    abstract fun getAccountCenter()
  }
}
