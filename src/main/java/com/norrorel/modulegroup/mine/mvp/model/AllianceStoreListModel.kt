/*
 * Queries a page of alliance stores filtered by a keyword, returning an AllianceStoreListEntity
 * Observable with RxHelper.io_main() applied.
 */
package com.norrorel.modulegroup.mine.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.modulegroup.ApiServicer
import com.norrorel.modulegroup.mine.entity.AllianceStoreListEntity
import com.norrorel.modulegroup.mine.mvp.contract.AllianceStoreListContract

import io.reactivex.Observable

class AllianceStoreListModel: AllianceStoreListContract.Model {
    /**
     * page and keyword pass through unchanged; an empty keyword is not turned into null here.
     */
    override fun getData(page: Int, keyword: String): Observable<BaseResponseEntity<AllianceStoreListEntity>> =
        HttpManager.instance.createApi(ApiServicer::class.java).getAllianceStoreList(page, keyword).compose(RxHelper.io_main())
}
