/*
 * Defines the contract for loading the food library list, with no parameters. The Presenter's
 * getData returns nothing. The list of GoodsRoomEntity from the Model's Observable reaches the
 * screen through View.getDataSuccess, which is the View's sole callback.
 */
package com.norrorel.moduletakeout.shop.mvp.contract

import com.en.httputil.entity.BaseResponseEntity
import com.norrorel.moduletakeout.shop.entity.GoodsRoomEntity
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter

import io.reactivex.Observable

class GoodsRoomContract {
    interface Model {

        /**
         * 食品库列表
         * @return Observable<BaseResponseEntity<List<GoodsRoomEntity>>>
         */
        fun getData(): Observable<BaseResponseEntity<List<GoodsRoomEntity>>>
    }

    interface View : BaseMvpView {
        /**
         * 获取数据成功
         * @param list List<GoodsRoomEntity>
         */
        fun getDataSuccess(list: List<GoodsRoomEntity>)

    }

    abstract class Presenter : BaseRxMvpPresenter<Model,View>(){

        /**
         * 食品库列表
         */
        abstract fun getData()
    }
}
