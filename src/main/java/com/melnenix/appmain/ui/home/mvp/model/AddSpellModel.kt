/*
 * Implements the contract's model side by forwarding each call, unchanged, to the matching
 * endpoint method on ApiService.api() and returning that Observable. It keeps no state and never
 * subscribes, so the presenter that calls it decides when the request runs, on which threads, and
 * how a failed BaseResponseEntity is handled.
 */
package com.melnenix.appmain.ui.home.mvp.model

import com.melnenix.appmain.ui.common.ApiService
import com.melnenix.appmain.ui.home.bean.HomeSpellListDetailBean
import com.melnenix.appmain.ui.home.bean.TypeSettingBean
import com.melnenix.appmain.ui.home.mvp.contract.HomeAddSpellContract
import com.xx.baseutilslibrary.entity.BaseResponseEntity

import io.reactivex.Observable

import java.util.ArrayList

class AddSpellModel : HomeAddSpellContract.AddSpellModel {
    override fun mallCategoryM(cate_id:String): Observable<BaseResponseEntity<ArrayList<TypeSettingBean>>> = ApiService.api().mall_all_category(cate_id)
    /**
     * Sends both the dish id and buy_id, while the rule delete below sends only a single id.
     */
    override fun spellDishesDelM(id: String, buy_id: String): Observable<BaseResponseEntity<Any>> =ApiService.api().group_buying_dishes_del(id,buy_id)
    override fun spellRuleDelM(id: String): Observable<BaseResponseEntity<Any>> =ApiService.api().group_buying_rule_del(id)
    /**
     * Takes the same fields as addSpellM, except that buy_id takes the place of cate_id and there
     * is no type. Every value is a String, so two swapped arguments in the forwarding call still
     * compile, and the order must match group_buying_modifier.
     */
    override fun spellUpdateM(
        shop_id: String,
        buy_id: String,
        title: String,
        price: String,
        original_price: String,
        people_number: String,
        img_url: String,
        group_imgs: String,
        dishes_imgs: String,
        start_time: String,
        end_time: String,
        available_date: String,
        use_time: String,
        purchase_data: String,
        dishes_data: String
    ): Observable<BaseResponseEntity<Any>> = ApiService.api().group_buying_modifier(shop_id,buy_id,title,price,original_price,people_number,img_url,group_imgs,dishes_imgs,start_time,end_time,available_date,use_time,purchase_data,dishes_data)
    /**
     * Takes buy_id before shop_id and passes them to group_buying_details in that same order.
     */
    override fun spellDetailM(buy_id: String, shop_id: String): Observable<BaseResponseEntity<HomeSpellListDetailBean>> =ApiService.api().group_buying_details(buy_id,shop_id)
    /**
     * Sixteen Strings go to group_buying_add in declared order, with cate_id third and type last.
     */
    override fun addSpellM(
        shop_id: String,
        title: String,
        cate_id: String,
        price: String,
        original_price: String,
        people_number: String,
        img_url: String,
        group_imgs: String,
        dishes_imgs: String,
        start_time: String,
        end_time: String,
        available_date: String,
        use_time: String,
        purchase_data: String,
        dishes_data: String,
        type: String
    ): Observable<BaseResponseEntity<Any>> = ApiService.api().group_buying_add(shop_id,title,cate_id,price,original_price,people_number,img_url,group_imgs,dishes_imgs,start_time,end_time,available_date,use_time,purchase_data,dishes_data,type)
}
