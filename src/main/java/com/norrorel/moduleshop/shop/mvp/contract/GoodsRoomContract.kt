/*
 * Declares the model, presenter and view roles for loading a goods category list with no
 * arguments. getDataSuccess receives the list as a non-null List of GoodsRoomEntity.
 */
package com.norrorel.moduleshop.shop.mvp.contract

import com.en.httputil.entity.BaseResponseEntity
import com.norrorel.moduleshop.shop.entity.GoodsRoomEntity
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter
import io.reactivex.Observable

/**
 *@描述 商品分类
 */
class GoodsRoomContract
{
    interface Model
    {
        fun getData():Observable<BaseResponseEntity<List<GoodsRoomEntity>>>
    }

    interface View : BaseMvpView
    {

        fun getDataSuccess(list: List<GoodsRoomEntity>)

    }

    abstract class Presenter : BaseRxMvpPresenter<Model, View>()
    {
        abstract fun getData()

    }
}
