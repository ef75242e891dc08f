/*
 * Backs the goods-editing model with six ApiServicer requests: loading a goods record, deleting
 * it, creating or updating it from a field map, loading categories and tags, and uploading a
 * base64 image. Every method creates the API through HttpManager and composes RxHelper.io_main()
 * onto the call, with no state kept between calls.
 */
package com.norrorel.moduleshop.shop.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.en.libcommon.entity.ConfigEntity
import com.norrorel.moduleshop.ApiServicer
import com.norrorel.moduleshop.shop.entity.EditGoodsEntity
import com.norrorel.moduleshop.shop.entity.GoodsTypeOrLableEntity
import com.norrorel.moduleshop.shop.mvp.contract.EditGoodsContract

import io.reactivex.Observable

class EditGoodsModel : EditGoodsContract.Model {
    override fun getData(goods_id: String): Observable<BaseResponseEntity<EditGoodsEntity>> {
        return HttpManager.instance.createApi(ApiServicer::class.java).getEditGoodsData(goods_id)
            .compose(RxHelper.io_main())
    }

    /**
     * Deletion goes through the generic goodsOperations endpoint with the fixed operation value 3,
     * not a dedicated delete call.
     */
    override fun deleteGoods(goods_id: String): Observable<BaseResponseEntity<Any>> {
        return HttpManager.instance.createApi(ApiServicer::class.java).goodsOperations(goods_id, 3)
            .compose(RxHelper.io_main())
    }

    /**
     * The map is passed through as is, so its keys and value types must already match what
     * updateGoods expects; createGoods below follows the same rule.
     */
    override fun updateGoods(map: HashMap<String, Any>): Observable<BaseResponseEntity<Any>> {
        return HttpManager.instance.createApi(ApiServicer::class.java).updateGoods(map)
            .compose(RxHelper.io_main())
    }

    override fun getType(): Observable<BaseResponseEntity<GoodsTypeOrLableEntity>> {
        return HttpManager.instance.createApi(ApiServicer::class.java).getCategoryAndTags()
            .compose(RxHelper.io_main())
    }

    override fun createGoods(map: HashMap<String, Any>): Observable<BaseResponseEntity<Any>> {
        return HttpManager.instance.createApi(ApiServicer::class.java).createGoods(map)
            .compose(RxHelper.io_main())
    }

    override fun uploadImage(base64: String): Observable<BaseResponseEntity<ConfigEntity>> {
        return HttpManager.instance.createApi(ApiServicer::class.java).uploadPic(base64)
            .compose(RxHelper.io_main())
    }

}
