/*
 * Declares the model, presenter and view roles for managing goods categories: listing by type,
 * adding, renaming and deleting. Every presenter method has a model method with the same
 * arguments. The view has two outcomes: getDataSuccess receives a possibly null GoodsManageEntity
 * for the list, and onSuccess reports a finished change.
 */
package com.norrorel.moduleshop.shop.mvp.contract

import com.en.httputil.entity.BaseResponseEntity
import com.norrorel.moduleshop.shop.entity.GoodsManageEntity
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter
import io.reactivex.Observable

class EditGoodsTypeContract
{
    interface Model
    {
        //获取商品分类等列表
        fun getGoodsManage(type: Int): Observable<BaseResponseEntity<GoodsManageEntity>>

        fun deleteGoodsCategory(category_id: String): Observable<BaseResponseEntity<Any>>

        fun addGoodsCategory(title: String): Observable<BaseResponseEntity<Any>>

        fun editGoodsCategory(category_id: String, title: String): Observable<BaseResponseEntity<Any>>
    }

    abstract class Presenter : BaseRxMvpPresenter<Model, View>()
    {
        abstract fun getGoodsManage(type: Int)

        abstract fun deleteGoodsCategory(category_id: String)

        abstract fun addGoodsCategory(title: String)

        abstract fun editGoodsCategory(category_id: String, title: String)
    }


    interface View : BaseMvpView
    {
        //获取数据
        fun getDataSuccess(bean: GoodsManageEntity?)

        /**
         * 不需要刷新列表
         */
        fun onSuccess()

    }
}
