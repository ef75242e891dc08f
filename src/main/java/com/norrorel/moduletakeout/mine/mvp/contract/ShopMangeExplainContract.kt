/*
 * Defines the MVP wiring that loads a list of explanation entries selected by doc_type. The
 * presenter passes the type to the model and forwards the returned list to the view.
 */
package com.norrorel.moduletakeout.mine.mvp.contract

import com.en.httputil.entity.BaseResponseEntity
import com.norrorel.moduletakeout.mine.entity.ShopMangeExplainEntity
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter

import io.reactivex.Observable

class ShopMangeExplainContract {

    interface Model {
        fun getShopMangeExplain(doc_type : Int) : Observable<BaseResponseEntity<List<ShopMangeExplainEntity>>>
    }

    interface View : BaseMvpView {
        /**
         * The list is nullable, so the view must handle a response that carries no data.
         */
        fun getDataSuccess(bean : List<ShopMangeExplainEntity>?)
    }

    abstract class Presenter : BaseRxMvpPresenter<Model , View>() {
        abstract fun getShopMangeExplain(doc_type : Int)
    }

}
