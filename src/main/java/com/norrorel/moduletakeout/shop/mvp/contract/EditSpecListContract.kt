package com.norrorel.moduletakeout.shop.mvp.contract

import com.en.httputil.entity.BaseResponseEntity
import com.norrorel.moduletakeout.shop.entity.EditSpecEntity
import com.norrorel.moduletakeout.shop.entity.SpecOneEntity
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter

import io.reactivex.Observable

import java.util.ArrayList

/**
 * Contract that turns chosen specs into per-SKU rows for the edit form.
 */
class EditSpecListContract {
    /**
     * sku_type 0 means single spec and 1 means multiple specs.
     */
    interface Model{
        /**
         * 设置艘平规格
         * @param edit_goods_id String
         * @param sku_type Int 0：单规格 1：多规格
         * @param attr_array String
         * @return Observable<BaseResponseEntity<ArrayList<EditSpecEntity>>>
         */
        fun getGoodsSkuList(edit_goods_id: String?, sku_type: Int, attr_array: String?): Observable<BaseResponseEntity<ArrayList<EditSpecEntity>>>

    }
    interface View:BaseMvpView{
        /**
         * 获取规格
         * @param list java.util.ArrayList<EditSpecEntity>
         */
        fun getGoodsSprcListSuccess(list:java.util.ArrayList<EditSpecEntity>)
    }
    /**
     * The presenter takes a nullable ArrayList<SpecOneEntity>, but the model takes attr_array as a
     * String. The presenter must turn the list into that string before calling the model.
     */
    abstract class Presenter : BaseRxMvpPresenter<Model,View>(){

        /**
         * 设置规格
         * @param edit_goods_id String
         * @param sku_type Int 0：单规格 1：多规格
         * @param attr_array ArrayList<SpecOneEntity>
         */
        abstract fun getGoodsSkuList(edit_goods_id: String?, sku_type: Int, attr_array: ArrayList<SpecOneEntity>?)
    }
}
