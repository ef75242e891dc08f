/*
 * Declares the model, view and presenter contract for a dish spec list whose attributes can also
 * be deleted. The presenter's methods take the same arguments as the model's calls but return
 * nothing, so results reach the screen only through View callbacks.
 */
package com.norrorel.moduletakeout.shop.mvp.contract

import com.en.httputil.entity.BaseResponseEntity
import com.norrorel.moduletakeout.shop.entity.SpecOneEntity
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter

import io.reactivex.Observable

import java.util.ArrayList

class AotuAddSpecContract {
    interface Model{

        /**
         * 获取菜品规格列表
         * @return Observable<BaseResponseEntity<ArrayList<SpecOneEntity>>>
         */
        fun getShopGoodsAttr(): Observable<BaseResponseEntity<ArrayList<SpecOneEntity>>>

        /**
         * 删除
         * @return Observable<BaseResponseEntity<Any>>
         */
        fun deleteAttr(category_ids:String?, attr_ids:String?): Observable<BaseResponseEntity<Any>>
    }
    /**
     * Only the list load has a callback; deleteAttr has no success method in this View.
     */
    interface View:BaseMvpView{
        fun getDataSuccess(list:java.util.ArrayList<SpecOneEntity>)
    }
    abstract class Presenter : BaseRxMvpPresenter<Model,View>(){

        /**
         * 获取菜品规格列表
         */
        abstract fun getShopGoodsAttr()

        /**
         * 删除
         */
        abstract fun deleteAttr(category_ids:String?, attr_ids:String?)
    }
}
