package com.norrorel.moduletakeout.shop.mvp.contract

import com.en.httputil.entity.BaseResponseEntity
import com.en.libcommon.entity.ConfigEntity
import com.norrorel.moduletakeout.shop.entity.EditGoodsEntity
import com.norrorel.moduletakeout.shop.entity.EditSpecEntity
import com.norrorel.moduletakeout.shop.entity.GoodsTypeOrLableEntity
import com.norrorel.moduletakeout.shop.entity.SelectGoodsTypeEntity
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter

import io.reactivex.Observable

import java.util.HashMap

/**
 * Contract for creating, editing, deleting and loading a dish, plus cover image upload.
 */
class EditGoodsContract {
    /**
     * Each call is one request whose payload arrives wrapped in BaseResponseEntity.
     */
    interface Model {

        /**
         * 获取标签与分类
         * @return Observable<BaseResponseEntity<GoodsTypeOrLableEntity>>
         */
        fun getCategoryAndTags(): Observable<BaseResponseEntity<GoodsTypeOrLableEntity>>

        /**
         * 菜品分类数据
         * @return Observable<BaseResponseEntity<List<SelectGoodsTypeEntity>>>
         */
        fun getGoodsType(): Observable<BaseResponseEntity<List<SelectGoodsTypeEntity>>>

        /**
         * 新增菜品
         * @param map HashMap<String, Any>
         * @return Observable<BaseResponseEntity<Any>>
         */
        fun createGoods(map: HashMap<String, Any>): Observable<BaseResponseEntity<Any>>

        /**
         * 更新菜品
         * @param map HashMap<String, Any>
         * @return Observable<BaseResponseEntity<Any>>
         */
        fun updateGoods( map: HashMap<String, Any>): Observable<BaseResponseEntity<Any>>

        /**
         * 删除菜品
         * @param goods_id String
         * @return Observable<BaseResponseEntity<Any>>
         */
        fun deleteGoods(goods_id: String): Observable<BaseResponseEntity<Any>>

        /**
         * 获取数据
         * @param goods_id String
         * @return Observable<BaseResponseEntity<EditGoodsEntity>>
         */
        fun getData(goods_id: String): Observable<BaseResponseEntity<EditGoodsEntity>>

        /**
         * 上传图片base64
         * @param base64 String
         * @return Observable<BaseResponseEntity<ConfigEntity>>
         */
        fun uploadImage(base64: String): Observable<BaseResponseEntity<ConfigEntity>>
    }

    /**
     * Only the read calls and the upload have callbacks here. Create, update and delete have none
     * of their own.
     */
    interface View : BaseMvpView {
        fun getTypeOrLableSuccess(data: GoodsTypeOrLableEntity)
        fun getEditTypeSuccess(list: List<SelectGoodsTypeEntity>)
        /**
         * Receives the dish loaded by getData(goods_id) for the edit form.
         */
        fun getEditDataSuccess(data: EditGoodsEntity)
        /**
         * The model returns a ConfigEntity, so the presenter must pull this url String out of it.
         */
        fun uploadImageSuccess(url: String)
    }

    /**
     * The presenter takes separate fields but the model takes a HashMap<String, Any>, so the
     * presenter builds the map. goods_category_id is nullable on create but required on update.
     * uploadImage takes a file path while the model expects base64, so the presenter converts the
     * file first.
     */
    abstract class Presenter : BaseRxMvpPresenter<Model, View>() {

        /**
         * 获取标签与分类
         */
        abstract fun getCategoryAndTags()

        /**
         * 菜品分类数据
         */
        abstract fun getGoodsType()

        /**
         * 新增菜品
         */
        abstract fun createGoods(goods_title: String, goods_category_id: String?, need_packing: Int, shop_type: Int, cover_image: String?,
                                 goods_tags: String, desc: String, unit: String, attr_list: List<EditSpecEntity>)

        /**
         * 更新菜品
         * @param goods_id String
         */
        abstract fun updateGoods(goods_id: String,goods_title: String, goods_category_id: String, need_packing: Int, shop_type: Int, cover_image: String?,
                                 goods_tags: String, desc: String, unit: String, attr_list: List<EditSpecEntity>)

        /**
         * 删除菜品
         * @param goods_id String
         */
        abstract fun deleteGoods(goods_id: String)

        /**
         * 获取数据
         * @param goods_id String
         */
        abstract fun getData(goods_id: String)

        /**
         * 上传图片base64
         * @param path String
         */
        abstract fun uploadImage(path:String)
    }
}
