/*
 * Serves evaluation data with three ApiServicer requests: a paged comment list filtered by
 * comment_type, the summary header, and posting a reply to a comment. Each call builds the API
 * through HttpManager and composes RxHelper.io_main() before returning.
 */
package com.norrorel.moduleshop.shop.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.moduleshop.ApiServicer
import com.norrorel.moduleshop.shop.entity.EvaluateHeadEntity
import com.norrorel.moduleshop.shop.entity.EvaluateListEntity
import com.norrorel.moduleshop.shop.mvp.contract.EvaluateContract

import io.reactivex.Observable

class EvaluateModel :EvaluateContract.Model{
    /**
     * The caller drives paging; this model keeps no page counter or cache.
     */
    override fun getEvaluateList(comment_type: Int, page_no: Int, page_size: Int): Observable<BaseResponseEntity<List<EvaluateListEntity>>> {
        return HttpManager.instance.createApi(ApiServicer::class.java).getEvaluate(comment_type,page_no, page_size).compose(RxHelper.io_main())
    }

    override fun getEvaluateHead(): Observable<BaseResponseEntity<EvaluateHeadEntity>> {
        return HttpManager.instance.createApi(ApiServicer::class.java).getEvaluateHead().compose(RxHelper.io_main())
    }

    /**
     * The reply content is sent as given, with no trimming or empty check here.
     */
    override fun addEvaluate(comment_id: String, content: String): Observable<BaseResponseEntity<Any>> {
        return HttpManager.instance.createApi(ApiServicer::class.java).addEvaluate(comment_id,content).compose(RxHelper.io_main())

    }

}
