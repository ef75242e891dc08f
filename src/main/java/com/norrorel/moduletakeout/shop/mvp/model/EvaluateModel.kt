/*
 * Backs the review screen with three requests: posting content against one comment id, a paged
 * list of reviews, and the header data. Each builds ApiServicer from HttpManager.instance and
 * composes with RxHelper.io_main, keeping no state between calls.
 */
package com.norrorel.moduletakeout.shop.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.moduletakeout.ApiServicer
import com.norrorel.moduletakeout.shop.entity.EvaluateHeadEntity
import com.norrorel.moduletakeout.shop.entity.EvaluateListEntity
import com.norrorel.moduletakeout.shop.mvp.contract.EvaluateContract

import io.reactivex.Observable

class EvaluateModel :EvaluateContract.Model{
    override fun addEvaluate(comment_id: String, content: String): Observable<BaseResponseEntity<Any>> {
        return HttpManager.instance.createApi(ApiServicer::class.java).addEvaluate(comment_id, content)
            .compose(RxHelper.io_main<BaseResponseEntity<Any>>())
    }

    /**
     * Delegates to getEvaluate; comment_type, page_no and page_size are sent unchanged, so paging
     * bounds come from the caller.
     */
    override fun getEvaluateList(comment_type: Int, page_no: Int, page_size: Int): Observable<BaseResponseEntity<List<EvaluateListEntity>>> {
        return HttpManager.instance.createApi(ApiServicer::class.java).getEvaluate(comment_type, page_no, page_size)
            .compose(RxHelper.io_main<BaseResponseEntity<List<EvaluateListEntity>>>())
    }

    override fun getEvaluateHead(): Observable<BaseResponseEntity<EvaluateHeadEntity>> {
        return HttpManager.instance.createApi(ApiServicer::class.java).getEvaluateHead()
            .compose(RxHelper.io_main<BaseResponseEntity<EvaluateHeadEntity>>())
    }
}
