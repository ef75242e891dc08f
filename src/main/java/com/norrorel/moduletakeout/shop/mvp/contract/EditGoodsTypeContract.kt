/*
 * Defines the contract for a screen that lists dish categories and can add, edit, delete and pin
 * them to the top. Each Presenter method takes the same parameters as its Model counterpart but
 * returns nothing. The Model returns an Observable of BaseResponseEntity, and outcomes reach the
 * screen through the View.
 */
package com.norrorel.moduletakeout.shop.mvp.contract

import com.en.httputil.entity.BaseResponseEntity
import com.norrorel.moduletakeout.shop.entity.GoodsManageEntity
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter

import io.reactivex.Observable

/**
 * description: 编辑分类
 **/
class EditGoodsTypeContract {
    interface Model{

        /**
         * 商家菜品管理列表
         * @param type String
         * @return Observable<BaseResponseEntity<GoodsManageEntity>>
         */
        fun getGoodsManage(type:String?): Observable<BaseResponseEntity<GoodsManageEntity>>

        /**
         * 添加菜品分类
         */
        fun addGoodsCategory(title:String,is_required:String): Observable<BaseResponseEntity<Any>>

        /**
         * 编辑菜品分类
         */
        fun editGoodsCategory(category_id: String,
                              title: String, is_required:String): Observable<BaseResponseEntity<Any>>
        /**
         * 删除菜品分类
         */
        fun deleteGoodsCategory(category_id:String): Observable<BaseResponseEntity<Any>>

        /**
         * 置顶分类
         * @param category_id String
         * @return Observable<BaseResponseEntity<Any>>
         */
        fun toTop(category_id:String): Observable<BaseResponseEntity<Any>>
    }

    interface View : BaseMvpView {
        fun getDataSuccess(bean: GoodsManageEntity)
        /**
         * Pinning has its own callback, while add, edit and delete have none of their own, which
         * leaves onSuccess as the View's only other result method.
         */
        fun onToTopSuccess()
        fun onSuccess()
    }

    abstract class Presenter : BaseRxMvpPresenter<Model,View>() {
        abstract fun getGoodsManage(type:String?)
        /**
         * is_required is passed as a String in both add and edit, in the Model and the Presenter
         * alike.
         */
        abstract fun addGoodsCategory(title:String,is_required:String)
        abstract fun editGoodsCategory(category_id: String,
                              title: String,  is_required:String)
        abstract fun deleteGoodsCategory(category_id:String)
        abstract fun toTop(category_id:String)
    }
}
