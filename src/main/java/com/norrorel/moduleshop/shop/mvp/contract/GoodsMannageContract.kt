/*
 * Declares the model, presenter and view roles for the goods management list: loading it by type,
 * and applying one status to several goods at once. goods_ids is a single String for the whole
 * batch. operationSuccess carries no data.
 */
package com.norrorel.moduleshop.shop.mvp.contract

import com.en.httputil.entity.BaseResponseEntity
import com.norrorel.moduleshop.shop.entity.GoodsManageEntity
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter
import io.reactivex.Observable

class GoodsMannageContract
{
    interface Model
    {
        fun getGoodsManage(type:Int):Observable<BaseResponseEntity<GoodsManageEntity>>

        //批量操作
        fun goodsOperation(goods_ids:String,status:Int):Observable<BaseResponseEntity<Any>>
    }

    abstract class Presenter : BaseRxMvpPresenter<Model, View>()
    {
        //获取商品管理列表
        abstract fun getGoodsManage(type:Int)

        abstract fun goodsOperation(goods_ids:String,status:Int)
    }


    interface View : BaseMvpView
    {
        fun getDataSuccess(bean: GoodsManageEntity)

        fun operationSuccess()
    }
}
