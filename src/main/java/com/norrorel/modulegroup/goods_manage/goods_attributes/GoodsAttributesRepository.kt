/*
 * Wraps the goods-attribute and specs endpoints of ApiServicer as suspend calls. Each call builds
 * the service through HttpManager again and returns the result unchanged, so callers need a
 * coroutine scope.
 */
package com.norrorel.modulegroup.goods_manage.goods_attributes

import com.en.httputil.manager.HttpManager
import com.en.libcommon.mvvm.BaseRepository
import com.norrorel.modulegroup.ApiServicer

class GoodsAttributesRepository : BaseRepository() {
    /**
     * Two integers are forwarded as goodsType and unit, and how they are built from the screen's
     * single type is left to the caller.
     */
    suspend fun goodsAttributesList(goodsType: Int, unit: Int) =
        HttpManager.instance.createApi(ApiServicer::class.java).goodsAttributesList(goodsType, unit)

    suspend fun addGoodsAttributes(title: String, dateType: Int) =
        HttpManager.instance.createApi(ApiServicer::class.java).addGoodsAttributes(title, dateType)

    suspend fun delGoodsAttributes(id: Int, dateType: Int) =
        HttpManager.instance.createApi(ApiServicer::class.java).delGoodsAttributes(id, dateType)


    suspend fun sortGoodsAttributes(jsonData: String, dateType: Int) =
        HttpManager.instance.createApi(ApiServicer::class.java).sortGoodsAttributes(jsonData, dateType)

    suspend fun sortSpecsAttributes(jsonData: String) =
        HttpManager.instance.createApi(ApiServicer::class.java).sortSpecsAttributes(jsonData)


    suspend fun specsList() = HttpManager.instance.createApi(ApiServicer::class.java).specsList()

    suspend fun topSpecsList() = HttpManager.instance.createApi(ApiServicer::class.java).topSpecsList()

    suspend fun delSpecs(id: Int) = HttpManager.instance.createApi(ApiServicer::class.java).delSpecs(id)
    /**
     * Arguments reach addSpecs in a different order than this method takes them, with pid passed
     * before specsPrice.
     */
    suspend fun addSpecs(specsName: String, specsPrice: String, pid: Int) =
        HttpManager.instance.createApi(ApiServicer::class.java).addSpecs(specsName, pid, specsPrice)

}
