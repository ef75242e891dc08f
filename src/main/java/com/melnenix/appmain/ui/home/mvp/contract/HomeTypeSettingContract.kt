/*
 * Covers a shop's categories and goods: listing, adding and deleting categories, and creating,
 * reading and updating goods in two families (takeout goods, and goods added through goodsAddM).
 * It also covers uploading an image as a multipart part. Model calls return Observables of
 * BaseResponseEntity, and the view gets unwrapped payloads or Strings. The abstract presenter
 * mirrors the model with P-suffixed methods. Every field, including prices, flags, ids and image
 * fields, travels as a String.
 */
package com.melnenix.appmain.ui.home.mvp.contract

import com.melnenix.appmain.ui.home.bean.CommonImgsBean
import com.melnenix.appmain.ui.home.bean.HomeAddSpellBean
import com.melnenix.appmain.ui.home.bean.TakeOutDetailBean
import com.melnenix.appmain.ui.home.bean.TypeSettingBean
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter
import com.xx.baseutilslibrary.entity.BaseResponseEntity

import io.reactivex.Observable

import java.util.ArrayList

import okhttp3.MultipartBody

class HomeTypeSettingContract {
    interface TypeSettingModel {
        /**
         * Both this call and mallCategoryM return ArrayList<TypeSettingBean>. The view keeps them
         * apart with typeSettingListV and mallCategoryV.
         */
        fun typeSettingM(shop_id: String): Observable<BaseResponseEntity<ArrayList<TypeSettingBean>>>
        fun mallCategoryM(cate_id: String): Observable<BaseResponseEntity<ArrayList<TypeSettingBean>>>
        /**
         * Shares the TakeOutDetailBean payload with takeoutDetailGoodsM. The view has one callback
         * for that type, takeOutDetailV.
         */
        fun mallGoodsDetailGoodsM(shop_id: String,goods_id:String): Observable<BaseResponseEntity<TakeOutDetailBean>>
        fun typeSettingDelM(cate_id: String): Observable<BaseResponseEntity<String>>
        /**
         * scope_cate_id is sent alongside category_name, and the HomeAddSpellBean result is what
         * typeSettingAddV takes.
         */
        fun typeSettingAddM(shop_id: String, category_name: String, scope_cate_id: String): Observable<BaseResponseEntity<HomeAddSpellBean>>
        /**
         * Has fields that goodsAddM lacks (solds, shelves, need_box, group_type) and lacks
         * plate_id and is_recommend. All arguments are positional Strings, so swapping two
         * neighbours still compiles but sends the values under the wrong names.
         */
        fun takeoutGoodsM(shop_id: String, cate_id: String, delivery_setting_id: String, goods_name: String, goods_introduce: String, goods_thumb_img: String, goods_price: String, goods_market_price: String, solds: String, shelves: String, need_box: String, spec_id: String, group_data: String, group_type: String, group_id: String, goods_cate_id: String, goods_description_img: String): Observable<BaseResponseEntity<Any>>
        fun takeoutDetailGoodsM(shop_id: String,goods_id: String): Observable<BaseResponseEntity<TakeOutDetailBean>>
        /**
         * Orders its parameters differently from takeoutGoodsM, with goods_cate_id and plate_id
         * right after cate_id. The two signatures therefore cannot be filled from one argument
         * list in the same order.
         */
        fun goodsAddM(shop_id:String,cate_id:String,goods_cate_id:String,plate_id:String,delivery_setting_id:String,group_id:String,goods_name:String,goods_introduce:String,goods_thumb_img:String,goods_description_img:String,goods_price:String,goods_market_price:String,is_shelves:String,is_recommend:String,spec_id:String,group_data:String): Observable<BaseResponseEntity<Any>>
        /**
         * Update form of takeoutGoodsM: goods_id comes first, and need_box and group_type are
         * absent.
         */
        fun takeoutUpdateGoodsM(goods_id: String, shop_id: String, cate_id: String, delivery_setting_id: String, goods_name: String, goods_introduce: String, goods_thumb_img: String,
                                goods_price: String, goods_market_price: String, solds: String, shelves: String, spec_id: String, group_data: String, group_id: String, goods_cate_id: String, goods_description_img: String): Observable<BaseResponseEntity<Any>>
        /**
         * Update form of goodsAddM: the same fields in the same order, with goods_id prepended.
         * Its presenter side is goodsUpdateP.
         */
        fun goodsUpdateAddM(goods_id: String, shop_id: String, cate_id: String, goods_cate_id: String, plate_id: String, delivery_setting_id: String, group_id: String, goods_name: String, goods_introduce: String, goods_thumb_img: String, goods_description_img: String, goods_price: String, goods_market_price: String, is_shelves: String, is_recommend: String, spec_id: String, group_data: String): Observable<BaseResponseEntity<Any>>
        /**
         * Sends one multipart part with a path string and returns CommonImgsBean, which
         * uploadImgsV takes.
         */
        fun uploadImgs(file: MultipartBody.Part, path: String): Observable<BaseResponseEntity<CommonImgsBean>>
    }

    interface TypeSettingView : BaseMvpView {
        fun typeSettingListV(data: ArrayList<TypeSettingBean>)
        fun mallCategoryV(data: ArrayList<TypeSettingBean>)
        fun typeSettingAddV(data: HomeAddSpellBean)
        fun typeSettingDelV(data: String)
        /**
         * takeoutGoodsV, goodsAddV and goodsUpdateV take Strings, while the matching model calls
         * carry Any payloads. goodsUpdateV is the only update callback, and there is no separate
         * one for takeout updates.
         */
        fun takeoutGoodsV(data: String)
        fun takeOutDetailV(data: TakeOutDetailBean)
        fun goodsAddV(msg: String)
        fun goodsUpdateV(data: String)
        fun uploadImgsV(data: CommonImgsBean)
    }

    /**
     * Presenter names differ from the model in places: takeOutDetailP pairs with
     * takeoutDetailGoodsM, goodsUpdateP with goodsUpdateAddM, mallGoodsDetailP with
     * mallGoodsDetailGoodsM, and uploadImgsP with uploadImgs.
     */
    abstract class TypeSettingPersenter : BaseRxMvpPresenter<TypeSettingModel, TypeSettingView>() {
        abstract fun typeSettingListP(shop_id: String)
        abstract fun typeSettingAddP(shop_id: String, category_name: String, scope_cate_id: String)
        abstract fun typeSettingDelP(cate_id: String)
        abstract fun takeoutGoodsP(shop_id: String, cate_id: String, delivery_setting_id: String, goods_name: String, goods_introduce: String, goods_thumb_img: String, goods_price: String, goods_market_price: String, solds: String, shelves: String, need_box: String, spec_id: String, group_data: String, group_type: String, group_id: String, goods_cate_id: String, goods_description_img: String)
        abstract fun takeOutDetailP(shop_id: String,goods_id: String)
        abstract fun goodsAddP(shop_id:String,cate_id:String,goods_cate_id:String,plate_id:String,delivery_setting_id:String,group_id:String,goods_name:String,goods_introduce:String,goods_thumb_img:String,goods_description_img:String,goods_price:String,goods_market_price:String,is_shelves:String,is_recommend:String,spec_id:String,group_data:String)
        abstract fun uploadImgsP(file: MultipartBody.Part, path: String)
        abstract fun takeoutUpdateGoodsP(goods_id: String, shop_id: String, cate_id: String, delivery_setting_id: String, goods_name: String, goods_introduce: String, goods_thumb_img: String, goods_price: String, goods_market_price: String, solds: String
                                         , shelves: String, spec_id: String, group_data: String, group_id: String, goods_cate_id: String, goods_description_img: String)
        abstract fun goodsUpdateP(goods_id: String,  shop_id: String, cate_id: String, goods_cate_id: String, plate_id: String, delivery_setting_id: String, group_id: String, goods_name: String, goods_introduce: String, goods_thumb_img: String, goods_description_img: String
                                  , goods_price: String, goods_market_price: String, is_shelves: String, is_recommend: String, spec_id: String, group_data: String)
        abstract fun mallCategoryP(cate_id: String)
        abstract fun mallGoodsDetailP(shop_id: String,goods_id:String)
    }
}
