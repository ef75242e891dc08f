/*
 * Declares the MVP contract for group-buy (拼团) entries: create, load categories, load detail,
 * update, and delete dishes or rules. Each presenter method has a model method with the same stem
 * and parameter list, and each model method returns an Observable of BaseResponseEntity. The
 * presenter is typed on this model and view through BaseRxMvpPresenter. All field values,
 * including prices, counts, times and image lists, are passed as strings.
 */
package com.melnenix.appmain.ui.home.mvp.contract

import com.melnenix.appmain.ui.home.bean.HomeSpellListDetailBean
import com.melnenix.appmain.ui.home.bean.TypeSettingBean
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter
import com.xx.baseutilslibrary.entity.BaseResponseEntity

import io.reactivex.Observable

import java.util.ArrayList

/**
 * 拼团
 */
class HomeAddSpellContract {
    //添加拼团
    interface AddSpellView : BaseMvpView {
        /**
         * Receives the create result as a single string.
         */
        fun addSpellV(dataBean: String)
        fun mallCategoryV(data: ArrayList<TypeSettingBean>)
        fun spellDetailV(dataBean: HomeSpellListDetailBean)
        /**
         * The single view callback for deletion, while the model offers two delete calls.
         */
        fun spellDel(msg: String)
    }

    interface AddSpellModel {
        /**
         * Create takes cate_id and type, which update lacks; update instead identifies the entry
         * by buy_id.
         */
        fun addSpellM(shop_id: String, title: String, cate_id: String, price: String, original_price: String, people_number: String, img_url: String,
                      group_imgs: String, dishes_imgs: String, start_time: String, end_time: String, available_date: String, use_time: String, purchase_data: String,
                      dishes_data: String, type: String): Observable<BaseResponseEntity<Any>>

        /**
         * Returns the list of categories for the given cate_id.
         */
        fun mallCategoryM(cate_id: String): Observable<BaseResponseEntity<ArrayList<TypeSettingBean>>>
        /**
         * Loads one entry, identified by both buy_id and shop_id.
         */
        fun spellDetailM(buy_id: String, shop_id: String): Observable<BaseResponseEntity<HomeSpellListDetailBean>>
        /**
         * Removes one dish, by id, from the entry buy_id.
         */
        fun spellDishesDelM(id: String, buy_id: String): Observable<BaseResponseEntity<Any>>
        /**
         * Removes a rule by its id alone, without buy_id.
         */
        fun spellRuleDelM(id: String): Observable<BaseResponseEntity<Any>>
        fun spellUpdateM(shop_id: String, buy_id: String, title: String, price: String, original_price: String, people_number: String, img_url: String,
                         group_imgs: String, dishes_imgs: String, start_time: String, end_time: String, available_date: String, use_time: String,
                         purchase_data: String, dishes_data: String): Observable<BaseResponseEntity<Any>>
    }

    /**
     * Implementations supply the six abstract methods below; the base class binds the model and
     * view types.
     */
    abstract class AddSpellPersenter : BaseRxMvpPresenter<AddSpellModel, AddSpellView>() {
        abstract fun addSpellP(shop_id: String, title: String, cate_id: String, price: String, original_price: String, people_number: String, img_url: String,
                               group_imgs: String, dishes_imgs: String, start_time: String, end_time: String, available_date: String, use_time: String, purchase_data: String,
                               dishes_data: String, type: String)

        abstract fun mallCategoryP(cate_id: String)
        abstract fun spellDetailP(buy_id: String, shop_id: String)
        abstract fun spellDishesDelP(id: String, buy_id: String)
        abstract fun spellRuleDelP(id: String)
        abstract fun spellUpdateP(shop_id: String, buy_id: String, title: String, price: String, original_price: String, people_number: String, img_url: String,
                                  group_imgs: String, dishes_imgs: String, start_time: String, end_time: String, available_date: String, use_time: String,
                                  purchase_data: String, dishes_data: String)
    }
}
