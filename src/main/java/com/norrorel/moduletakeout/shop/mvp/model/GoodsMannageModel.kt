/*
 * Loads goods management data and applies a status operation to goods, building ApiServicer per
 * call from HttpManager.instance and composing with RxHelper.io_main.
 */
package com.norrorel.moduletakeout.shop.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.moduletakeout.ApiServicer
import com.norrorel.moduletakeout.shop.entity.GoodsManageEntity
import com.norrorel.moduletakeout.shop.mvp.contract.GoodsMannageContract

import io.reactivex.Observable

class GoodsMannageModel : GoodsMannageContract.Model{
    override fun getGoodsManage(type: String?): Observable<BaseResponseEntity<GoodsManageEntity>> {
       return HttpManager.instance.createApi(ApiServicer::class.java).getGoodsManage(type)
            .compose(RxHelper.io_main<BaseResponseEntity<GoodsManageEntity>>())
    }

    /**
     * goods_ids and the Int status go unchanged to goodsOperation; the meaning of each status
     * value is set by the endpoint, not here.
     */
    override fun goodsOperation(goods_ids: String, status: Int): Observable<BaseResponseEntity<Any>> {
       return HttpManager.instance.createApi(ApiServicer::class.java).goodsOperation(goods_ids, status)
            .compose(RxHelper.io_main<BaseResponseEntity<Any>>())
    }
}
