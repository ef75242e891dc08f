/*
 * Backs the alliance goods list with four calls: a paged, filtered list query, deletion, a state
 * change for a set of ids, and a state change that takes only a state. Every method gets
 * ApiServicer through HttpManager.instance, composes RxHelper.io_main() and returns the
 * Observable, keeping no state between calls.
 */
package com.norrorel.modulegroup.mine.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.modulegroup.ApiServicer
import com.norrorel.modulegroup.mine.entity.AllianceGoodsEntity
import com.norrorel.modulegroup.mine.mvp.contract.AllianceGoodsManagerContract

import io.reactivex.Observable

class AllianceGoodsManagerModel : AllianceGoodsManagerContract.Model {
    /**
     * page, goods_name and marketable pass straight through; empty strings are not trimmed or
     * replaced here.
     */
    override fun getGoodsList(page: Int, goods_name: String, marketable: String): Observable<BaseResponseEntity<AllianceGoodsEntity>> =
            HttpManager.instance.createApi(ApiServicer::class.java).getAllianceGoodsList(page, goods_name, marketable).compose(RxHelper.io_main())

    /**
     * ids is a single String, so a caller handling several goods must join them before calling.
     */
    override fun delGoods(ids: String): Observable<BaseResponseEntity<Any>> =
            HttpManager.instance.createApi(ApiServicer::class.java).delAllianceGoods(ids).compose(RxHelper.io_main())

    override fun topBottomGoods(ids: String, state: Int): Observable<BaseResponseEntity<Any>> =
            HttpManager.instance.createApi(ApiServicer::class.java).tBAllianceGoods(ids, state).compose(RxHelper.io_main())

    /**
     * Unlike topBottomGoods, sends no ids, only the state value.
     */
    override fun ontTbGoods(state: Int): Observable<BaseResponseEntity<Any>> =
            HttpManager.instance.createApi(ApiServicer::class.java).tBOneAllianceGoods(state).compose(RxHelper.io_main())
}
