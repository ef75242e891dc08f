/*
 * Wraps three suspend network calls for goods: create, update and fetch details. Each method gets
 * a fresh ApiServicer from HttpManager.instance and forwards its arguments unchanged. Each returns
 * the BaseBean as received. There is no try/catch, so network or parsing exceptions reach the
 * calling coroutine.
 */
package com.norrorel.modulegroup.goods_manage.create_goods

import com.en.httputil.manager.HttpManager
import com.en.libcommon.mvvm.BaseRepository
import com.en.libcommon.mvvm.entity.BaseBean
import com.norrorel.modulegroup.ApiServicer
import com.norrorel.modulegroup.bean.GoodsDetailsBean

class CreateGroupRepository : BaseRepository() {

    /**
     * Arguments are passed positionally in this exact order, so any reordering here must match
     * ApiServicer.addGoods. Prices, discount and quantity fields travel as Strings and flags as
     * Ints, with no validation or conversion here.
     */
    suspend fun addGoods(
        goodsTitle: String,
        goodsType: Int,
        coverImage: String,
        marketPrice: String,
        unit: Int,
        specs: String,
        categoryId: Int,
        tagId: Int,
        minBuyNumber: String,
        stepNumber: String,
        isRecommend: Int,
        isPackage: Int,
        isDiscount: Int,
        isPack: Int,
        packPrice : String,
        discount : String
    ) : BaseBean<Any> {
        return HttpManager.instance.createApi(ApiServicer::class.java)
            .addGoods(
                goodsTitle, goodsType, coverImage, marketPrice, unit, specs, categoryId, tagId,
                minBuyNumber, stepNumber, isRecommend, isPackage, isDiscount, isPack, packPrice, discount
            )
    }

    /**
     * This uses the same argument list as addGoods with id placed first. The values are forwarded
     * positionally to ApiServicer.updateGoods.
     */
    suspend fun updateGoods(
        id:Int,
        goodsTitle: String,
        goodsType: Int,
        coverImage: String,
        marketPrice: String,
        unit: Int,
        specs: String,
        categoryId: Int,
        tagId: Int,
        minBuyNumber: String,
        stepNumber: String,
        isRecommend: Int,
        isPackage: Int,
        isDiscount: Int,
        isPack: Int,
        packPrice : String,
        discount : String
    ) : BaseBean<Any> {
        return HttpManager.instance.createApi(ApiServicer::class.java)
            .updateGoods(
                id,goodsTitle, goodsType, coverImage, marketPrice, unit, specs, categoryId, tagId,
                minBuyNumber, stepNumber, isRecommend, isPackage, isDiscount, isPack, packPrice, discount
            )
    }

    /**
     * Returns the raw BaseBean for the given id. The caller must check whatever status the bean
     * carries before using the details.
     */
    suspend fun goodsDetails(id: Int): BaseBean<GoodsDetailsBean> {
        return HttpManager.instance.createApi(ApiServicer::class.java)
            .goodsDetails(id)
    }

}
