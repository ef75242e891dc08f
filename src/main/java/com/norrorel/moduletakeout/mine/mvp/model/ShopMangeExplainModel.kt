/*
 * Implements ShopMangeExplainContract.Model with a single read that forwards doc_type to
 * ApiServicer through HttpManager and composes the result with RxHelper.io_main().
 */
package com.norrorel.moduletakeout.mine.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.moduletakeout.ApiServicer
import com.norrorel.moduletakeout.mine.entity.ShopMangeExplainEntity
import com.norrorel.moduletakeout.mine.mvp.contract.ShopMangeExplainContract

import io.reactivex.Observable

class ShopMangeExplainModel : ShopMangeExplainContract.Model {
    /**
     * The payload is a List, so callers must handle an empty list as well as several entries.
     */
    override fun getShopMangeExplain(doc_type: Int): Observable<BaseResponseEntity<List<ShopMangeExplainEntity>>> {

        return HttpManager.instance.createApi(ApiServicer::class.java).getShopMangeExplain(doc_type)
            .compose(RxHelper.io_main())

    }
}
