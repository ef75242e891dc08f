/*
 * Serves the home type-setting screens by passing each call, argument for argument, to the shared
 * ApiService.api() endpoint object and returning that Observable unchanged. The class holds no
 * state and no method calls another, so call order, threading, subscription and error handling all
 * belong to whoever subscribes. Reads fetch goods details and category lists; writes add or modify
 * takeout and mall goods, upload images, and add or delete categories.
 */
package com.melnenix.appmain.ui.home.mvp.model

import com.melnenix.appmain.ui.common.ApiService
import com.melnenix.appmain.ui.home.bean.CommonImgsBean
import com.melnenix.appmain.ui.home.bean.HomeAddSpellBean
import com.melnenix.appmain.ui.home.bean.TakeOutDetailBean
import com.melnenix.appmain.ui.home.bean.TypeSettingBean
import com.melnenix.appmain.ui.home.mvp.contract.HomeTypeSettingContract
import com.xx.baseutilslibrary.entity.BaseResponseEntity
import io.reactivex.Observable
import java.util.ArrayList
import okhttp3.MultipartBody

class TypeSettingModel : HomeTypeSettingContract.TypeSettingModel {
    /**
     * Mall goods detail, returned as the same TakeOutDetailBean type that the takeout detail call
     * below uses; only the endpoint differs.
     */
    override fun mallGoodsDetailGoodsM(shop_id: String, goods_id: String): Observable<BaseResponseEntity<TakeOutDetailBean>> =
        ApiService.api().busness_mall_details_s(shop_id, goods_id)


    /**
     * Takeout counterpart of mallGoodsDetailGoodsM, taking the same shop and goods identifiers.
     */
    override fun takeoutDetailGoodsM(shop_id: String, goods_id: String): Observable<BaseResponseEntity<TakeOutDetailBean>> =
        ApiService.api().busness_takeout_details(shop_id, goods_id)

    /**
     * Every field travels as a String, prices and flags included, so callers must format numbers
     * and yes/no values before calling. This add call carries need_box and group_type, which the
     * update call below does not.
     */
    override fun takeoutGoodsM(shop_id: String, cate_id: String, delivery_setting_id: String, goods_name: String, goods_introduce: String, goods_thumb_img: String, goods_price: String, goods_market_price: String, solds: String, shelves: String, need_box: String, spec_id: String, group_data: String, group_type: String, group_id: String, goods_cate_id: String, goods_description_img: String): Observable<BaseResponseEntity<Any>> =
        ApiService.api().business_takeout_add(shop_id, cate_id, delivery_setting_id, goods_name, goods_introduce, goods_thumb_img, goods_price, goods_market_price, solds, shelves, need_box, spec_id, group_data, group_type, group_id, goods_cate_id, goods_description_img)

    /**
     * Update takes goods_id first, then the takeoutGoodsM fields without need_box and group_type.
     */
    override fun takeoutUpdateGoodsM(goods_id: String, shop_id: String, cate_id: String, delivery_setting_id: String, goods_name: String, goods_introduce: String, goods_thumb_img: String, goods_price: String, goods_market_price: String, solds: String, shelves: String, spec_id: String, group_data: String, group_id: String, goods_cate_id: String, goods_description_img: String): Observable<BaseResponseEntity<Any>> =
        ApiService.api().busness_takeout_modifier(goods_id, shop_id, cate_id, delivery_setting_id, goods_name, goods_introduce, goods_thumb_img, goods_price, goods_market_price, solds, shelves, spec_id, group_data, group_id, goods_cate_id, goods_description_img)

    /**
     * Hits the same upload endpoint as UploadImgsModel.uploadImgsM; the file part and path pass
     * through untouched.
     */
    override fun uploadImgs(file: MultipartBody.Part, path: String): Observable<BaseResponseEntity<CommonImgsBean>> =
        ApiService.api().upload(file, path)


    /**
     * Matches goodsAddM with goods_id added in front, and the other sixteen fields follow in the
     * same order, so the two lists line up position for position.
     */
    override fun goodsUpdateAddM(goods_id: String, shop_id: String, cate_id: String, goods_cate_id: String, plate_id: String, delivery_setting_id: String, group_id: String, goods_name: String, goods_introduce: String, goods_thumb_img: String, goods_description_img: String, goods_price: String, goods_market_price: String, is_shelves: String, is_recommend: String, spec_id: String, group_data: String): Observable<BaseResponseEntity<Any>> =
        ApiService.api().busness_product_modifier(goods_id, shop_id, cate_id, goods_cate_id, plate_id, delivery_setting_id, group_id, goods_name, goods_introduce, goods_thumb_img, goods_description_img, goods_price, goods_market_price, is_shelves, is_recommend, spec_id, group_data)

    /**
     * The result payload is typed Any, so nothing goods-specific is read back from a successful
     * add.
     */
    override fun goodsAddM(shop_id: String, cate_id: String, goods_cate_id: String, plate_id: String, delivery_setting_id: String, group_id: String, goods_name: String, goods_introduce: String, goods_thumb_img: String, goods_description_img: String, goods_price: String, goods_market_price: String, is_shelves: String, is_recommend: String, spec_id: String, group_data: String): Observable<BaseResponseEntity<Any>> =
        ApiService.api().business_product_add(shop_id, cate_id, goods_cate_id, plate_id, delivery_setting_id, group_id, goods_name, goods_introduce, goods_thumb_img, goods_description_img, goods_price, goods_market_price, is_shelves, is_recommend, spec_id, group_data)

    /**
     * Lists mall categories under cate_id, using the same TypeSettingBean list type that
     * typeSettingM returns for one shop's own categories.
     */
    override fun mallCategoryM(cate_id: String): Observable<BaseResponseEntity<ArrayList<TypeSettingBean>>> =
        ApiService.api().mall_all_category(cate_id)

    override fun typeSettingM(shop_id: String): Observable<BaseResponseEntity<ArrayList<TypeSettingBean>>> =
        ApiService.api().business_category_lists(shop_id)

    /**
     * Deletes by category id alone, with no shop id sent.
     */
    override fun typeSettingDelM(cate_id: String): Observable<BaseResponseEntity<String>> =
        ApiService.api().business_category_del(cate_id)

    /**
     * The arguments go out as category_name, shop_id, scope_cate_id, not in the order they arrive.
     * Keep this order in step with business_category_add when changing either signature.
     */
    override fun typeSettingAddM(shop_id: String, category_name: String, scope_cate_id: String): Observable<BaseResponseEntity<HomeAddSpellBean>> =
        ApiService.api().business_category_add(category_name, shop_id, scope_cate_id)
}
