/*
 * Thin suspend wrappers over the goods and table endpoints of ApiServicer, fetched through
 * HttpManager.instance.createApi on every call. Each method passes its arguments straight through
 * and returns the server's BaseBean as received, so any failure reaches the caller,
 * GoodsManageViewModel.
 */
package com.norrorel.modulegroup.goods_manage.goods_list

import com.en.httputil.manager.HttpManager
import com.en.libcommon.mvvm.BaseRepository
import com.en.libcommon.mvvm.entity.BaseBean
import com.norrorel.modulegroup.ApiServicer
import com.norrorel.modulegroup.bean.CategoryGood
import com.norrorel.modulegroup.bean.ListGoodsBean
import com.norrorel.modulegroup.bean.TableManageBean

class GoodsManageRepository() : BaseRepository() {

    suspend fun getDesks(): BaseBean<List<TableManageBean>> {
        return HttpManager.instance.createApi(ApiServicer::class.java).getDesks()
    }

    suspend fun listGoods(): BaseBean<List<ListGoodsBean>> {
        return HttpManager.instance.createApi(ApiServicer::class.java).listGoods()
    }

    /**
     * ids travels as a single string, and no splitting or validation happens here.
     */
    suspend fun delGoods(ids:String): BaseBean<Any> {
        return HttpManager.instance.createApi(ApiServicer::class.java).delGoods(ids)
    }

    suspend fun searchGroupGoods(keyword:String): BaseBean<List<CategoryGood>> {
        return HttpManager.instance.createApi(ApiServicer::class.java).searchGroupGoods(keyword)
    }

    suspend fun goodsOperation(goodsId:String, type:Int, status:Int): BaseBean<Any> {
        return HttpManager.instance.createApi(ApiServicer::class.java).goodsOperation(goodsId,type,status)
    }

    /**
     * Batch form of goodsOperation: several goods go in one goodsIds string, with only a status
     * and no type argument.
     */
    suspend fun allOperation(goodsIds:String, status:Int): BaseBean<Any> {
        return HttpManager.instance.createApi(ApiServicer::class.java).allOperation(goodsIds,status)
    }

}
