/*
 * Backs the goods editor for EditGoodsContract, using the ApiServicer from the moduletakeout
 * package rather than the modulemain one used by the other models here. It reads a goods record
 * and the type list or category and tag data to fill the form, and uploads pictures as base64
 * strings. It then creates, updates or deletes goods. Create and update both send a HashMap of
 * String to Any, so the caller builds the full field set.
 */
package com.norrorel.modulemain.mine.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.en.libcommon.entity.ConfigEntity
import com.norrorel.moduletakeout.ApiServicer
import com.norrorel.moduletakeout.shop.entity.EditGoodsEntity
import com.norrorel.moduletakeout.shop.entity.GoodsTypeOrLableEntity
import com.norrorel.moduletakeout.shop.entity.SelectGoodsTypeEntity
import com.norrorel.moduletakeout.shop.mvp.contract.EditGoodsContract

import io.reactivex.Observable

import java.util.HashMap

/**
 * Describe: 编辑或添加商品的接口类
 */
class EditGoodsModel : EditGoodsContract.Model {

    /**
     * goods_id selects the record whose data fills the editor.
     */
    override fun getData(goods_id: String): Observable<BaseResponseEntity<EditGoodsEntity>> {
        return HttpManager.instance.createApi(ApiServicer::class.java)
                .getEditGoodsData(goods_id)
                .compose(RxHelper.io_main())
    }

    /**
     * Takes no arguments and returns the selectable goods types as a list of
     * SelectGoodsTypeEntity.
     */
    override fun getGoodsType(): Observable<BaseResponseEntity<List<SelectGoodsTypeEntity>>> {
        return HttpManager.instance.createApi(ApiServicer::class.java)
                .getGoodsType()
                .compose(RxHelper.io_main())
    }

    /**
     * Deletion goes through the general goodsOperations call, with the fixed value 3 as the second
     * argument.
     */
    override fun deleteGoods(goods_id: String): Observable<BaseResponseEntity<Any>> {
        return HttpManager.instance.createApi(ApiServicer::class.java)
                .goodsOperations(goods_id, 3)
                .compose(RxHelper.io_main())
    }

    /**
     * The caller-built map is passed to updateGoods unchanged.
     */
    override fun updateGoods(map: HashMap<String, Any>): Observable<BaseResponseEntity<Any>> {
        return HttpManager.instance.createApi(ApiServicer::class.java)
                .updateGoods(map)
                .compose(RxHelper.io_main())
    }

    /**
     * Returns categories and tags together in one GoodsTypeOrLableEntity, separately from the type
     * list returned by getGoodsType.
     */
    override fun getCategoryAndTags(): Observable<BaseResponseEntity<GoodsTypeOrLableEntity>> {
        return HttpManager.instance.createApi(ApiServicer::class.java)
                .getCategoryAndTags()
                .compose(RxHelper.io_main())
    }

    /**
     * Uses the same map shape as updateGoods but sends it to createGoods, so no goods_id is needed
     * as a separate argument.
     */
    override fun createGoods(map: HashMap<String, Any>): Observable<BaseResponseEntity<Any>> {
        return HttpManager.instance.createApi(ApiServicer::class.java)
                .createGoods(map)
                .compose(RxHelper.io_main())
    }

    /**
     * Works the same way as the upload in BackdropSetModel, but is built from the moduletakeout
     * ApiServicer.
     */
    override fun uploadImage(base64: String): Observable<BaseResponseEntity<ConfigEntity>> {
        return HttpManager.instance.createApi(ApiServicer::class.java)
                .uploadPic(base64)
                .compose(RxHelper.io_main())
    }
}
