package com.norrorel.moduletakeout.shop.mvp.contract

import com.en.httputil.entity.BaseResponseEntity
import com.norrorel.moduletakeout.shop.entity.GoodsManageEntity
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter

import io.reactivex.Observable

/**
 * Contract for the dish management list and for listing or delisting dishes.
 */
class GoodsMannageContract {
    interface Model{
        /**
         * 商家菜品管理列表
         * @param type String"Y 全部商品 N 已下架商品
         * @return Observable<BaseResponseEntity<GoodsManageEntity>>
         */
        fun getGoodsManage(type:String?): Observable<BaseResponseEntity<GoodsManageEntity>>
        /**
         * 商家菜品上架关闭
         * @param goods_ids String
         * @param status Int 1上架 2关闭
         * @return Observable<BaseResponseEntity<Any>>
         */
        fun goodsOperation(goods_ids:String,status:Int): Observable<BaseResponseEntity<Any>>

    }
    interface View : BaseMvpView {
        /**
         * 获取列表
         * @param bean GoodsManageEntity
         */
        fun getDataSuccess(bean: GoodsManageEntity)
        fun operationSuccess()

    }

    abstract class Presenter : BaseRxMvpPresenter<Model,View>(){
        /**
         * type is "Y" for all goods and "N" for delisted goods. Null is accepted.
         */
        abstract fun getGoodsManage(type:String?)
        /**
         * status is 1 to list and 2 to close. Success is reported through operationSuccess with no
         * data.
         */
        abstract fun goodsOperation(goods_ids:String,status:Int)

    }
}
