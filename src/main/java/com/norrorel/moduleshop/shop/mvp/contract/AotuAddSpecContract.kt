/*
 * Declares the model, presenter and view roles for a screen that loads the shop's goods attributes
 * and deletes attributes. Each presenter method matches a model method with the same arguments.
 * Only the attribute list has a view callback, getDataSuccess, and deletion has none.
 */
package com.norrorel.moduleshop.shop.mvp.contract

import com.en.httputil.entity.BaseResponseEntity
import com.norrorel.moduleshop.shop.entity.SpecOneEntity
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter
import io.reactivex.Observable

class AotuAddSpecContract
{
    interface Model
    {
        fun deleteAttr(category_ids: String?, attr_ids: String?): Observable<BaseResponseEntity<Any>>

        fun getShopGoodsAttr(): Observable<BaseResponseEntity<ArrayList<SpecOneEntity>>>
    }

    abstract class Presenter : BaseRxMvpPresenter<Model, View>()
    {
        abstract fun deleteAttr(category_ids: String?, attr_ids: String?)

        abstract fun getShopGoodsAttr()
    }

    interface View : BaseMvpView
    {
        fun getDataSuccess(list: ArrayList<SpecOneEntity>)
    }
}
