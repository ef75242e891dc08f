/*
 * Declares the model, presenter and view roles for fetching the SKU list of a goods item from a
 * chosen set of attributes.
 */
package com.norrorel.moduleshop.shop.mvp.contract

import com.en.httputil.entity.BaseResponseEntity
import com.norrorel.moduleshop.shop.entity.EditSpecEntity
import com.norrorel.moduleshop.shop.entity.SpecOneEntity
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter
import io.reactivex.Observable

class EditSpecListContract
{
    interface Model
    {
        fun getGoodsSkuList(edit_goods_id: String?, sku_type: Int, attr_array: String?): Observable<BaseResponseEntity<ArrayList<EditSpecEntity>>>
    }

    abstract class Presenter : BaseRxMvpPresenter<Model, View>()
    {
        /**
         * The presenter takes attr_array as a list of SpecOneEntity while the model takes a
         * String, so an implementation must turn the list into a string. Both sides allow null.
         */
        abstract fun getGoodsSkuList(edit_goods_id: String?, sku_type: Int, attr_array: ArrayList<SpecOneEntity>?)
    }


    interface View : BaseMvpView
    {
        fun getGoodsSprcListSuccess(list: ArrayList<EditSpecEntity>)
    }
}
