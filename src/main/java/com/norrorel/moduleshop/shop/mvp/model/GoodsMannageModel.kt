/*
 * Lists managed goods for a type and applies a status change to goods by id, both through
 * ApiServicer calls built by HttpManager with RxHelper.io_main() composed on.
 */
package com.norrorel.moduleshop.shop.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.moduleshop.ApiServicer
import com.norrorel.moduleshop.shop.entity.GoodsManageEntity
import com.norrorel.moduleshop.shop.mvp.contract.GoodsMannageContract

import io.reactivex.Observable

class GoodsMannageModel : GoodsMannageContract.Model {
    override fun getGoodsManage(type: Int): Observable<BaseResponseEntity<GoodsManageEntity>> {
        return HttpManager.instance.createApi(ApiServicer::class.java).getGoodsManage(type)
            .compose(RxHelper.io_main())
    }

    /**
     * goods_ids is a single String forwarded unchanged together with status; no validation happens
     * in this method.
     */
    override fun goodsOperation(goods_ids: String, status: Int): Observable<BaseResponseEntity<Any>> {
        return HttpManager.instance.createApi(ApiServicer::class.java).goodsOperation(goods_ids,status)
            .compose(RxHelper.io_main())
    }
}
