/*
 * Declares the model, presenter and view roles for creating a goods attribute by hand. The
 * presenter takes a SpecOneEntity while the model takes a String, so an implementation must
 * convert it. The view's addSuccess receives the created entity, which may be null.
 */
package com.norrorel.moduleshop.shop.mvp.contract

import com.en.httputil.entity.BaseResponseEntity
import com.norrorel.moduleshop.shop.entity.SpecOneEntity
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter
import io.reactivex.Observable

class HandEditSpecContract
{
    interface Model
    {
        fun createAttr(attr_info: String): Observable<BaseResponseEntity<SpecOneEntity>>
    }

    abstract class Presenter : BaseRxMvpPresenter<Model, View>()
    {
        abstract fun createAttr(attr_info: SpecOneEntity)
    }


    interface View : BaseMvpView
    {
        fun addSuccess(result: SpecOneEntity?)
    }
}
