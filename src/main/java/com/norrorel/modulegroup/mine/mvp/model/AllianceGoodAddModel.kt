/*
 * Wraps three ApiServicer endpoints for adding, editing and loading one alliance goods item, each
 * returned as an Observable with RxHelper.io_main() composed on. Add and edit take the same
 * HashMap<String, Any> shape and yield an untyped body, while the details call returns an
 * AllianceGoodsDetailsEntity.
 */
package com.norrorel.modulegroup.mine.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.modulegroup.ApiServicer
import com.norrorel.modulegroup.mine.entity.AllianceGoodsDetailsEntity
import com.norrorel.modulegroup.mine.mvp.contract.AllianceGoodAddContract

import io.reactivex.Observable

import java.util.HashMap

class AllianceGoodAddModel: AllianceGoodAddContract.Model {
    /**
     * Sends the map as the caller built it; keys and value types are not checked here, so a
     * mistake only shows in the server's response.
     */
    override fun addGoods(map: HashMap<String, Any>): Observable<BaseResponseEntity<Any>> =
            HttpManager.instance.createApi(ApiServicer::class.java).addAllianceGoods(map).compose(RxHelper.io_main())

    override fun editGoods(map: HashMap<String, Any>): Observable<BaseResponseEntity<Any>> =
            HttpManager.instance.createApi(ApiServicer::class.java).editAllianceGoods(map).compose(RxHelper.io_main())

    /**
     * The id is forwarded as is, with no range check, so zero or negative ids reach the endpoint.
     */
    override fun getGoodsDetails(id: Int): Observable<BaseResponseEntity<AllianceGoodsDetailsEntity>> =
            HttpManager.instance.createApi(ApiServicer::class.java).getAllianceGoodsDetails(id).compose(RxHelper.io_main())
}
