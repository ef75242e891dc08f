/*
 * Declares the model, presenter and view roles for loading the specification list of an existing
 * goods item by goods_id. getDataSuccess receives the list as an ArrayList of SpecOneEntity, the
 * same type the model returns inside the response wrapper.
 */
package com.norrorel.moduleshop.shop.mvp.contract

import com.en.httputil.entity.BaseResponseEntity
import com.norrorel.moduleshop.shop.entity.SpecOneEntity
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter
import io.reactivex.Observable

class EditSpecContract
{
    interface Model
    {
        //获取规格列表
        fun getEditGoodsSku(goods_id: String): Observable<BaseResponseEntity<ArrayList<SpecOneEntity>>>
    }

    abstract class Presenter : BaseRxMvpPresenter<Model, View>()
    {
        abstract fun getEditGoodsSku(goods_id: String)
    }


    interface View : BaseMvpView
    {
        fun getDataSuccess(list: ArrayList<SpecOneEntity>)
    }
}
