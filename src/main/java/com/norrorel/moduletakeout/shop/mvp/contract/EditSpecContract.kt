/*
 * Defines the contract for loading one dish's spec list by goods_id. The Presenter's
 * getEditGoodsSku returns nothing; the list from the Model's Observable reaches the screen through
 * View.getDataSuccess as an ArrayList of SpecOneEntity.
 */
package com.norrorel.moduletakeout.shop.mvp.contract

import com.en.httputil.entity.BaseResponseEntity
import com.norrorel.moduletakeout.shop.entity.SpecOneEntity
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter

import io.reactivex.Observable

import java.util.ArrayList

class EditSpecContract {
    interface Model{
        /**
         * 获取规格列表
         * @param goods_id String
         * @return Observable<BaseResponseEntity<ArrayList<SpecOneEntity>>>
         */
        fun getEditGoodsSku(goods_id:String): Observable<BaseResponseEntity<ArrayList<SpecOneEntity>>>

    }
    interface View:BaseMvpView{
        fun getDataSuccess(list:java.util.ArrayList<SpecOneEntity>)
    }
    /**
     * goods_id is non-null here, as it is in the Model.
     */
    abstract class Presenter : BaseRxMvpPresenter<Model,View>(){

        /**
         * 获取规格列表
         * @param goods_id String
         */
        abstract fun getEditGoodsSku(goods_id:String)

    }
}
