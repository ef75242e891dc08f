/*
 * Reads evaluations and posts replies: a header summary, a paged list filtered by comment_type,
 * and a reply to one comment_id. Each is an Observable of BaseResponseEntity built from a new
 * ApiServicer with RxHelper.io_main() composed. The model stores nothing, so the header and list
 * requests do not depend on each other.
 */
package com.norrorel.modulegroup.shop.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.modulegroup.ApiServicer
import com.norrorel.modulegroup.shop.entity.EvaluateHeadEntity
import com.norrorel.modulegroup.shop.entity.EvaluateListEntity
import com.norrorel.modulegroup.shop.mvp.contract.EvaluateContract

import io.reactivex.Observable

class EvaluateModel : EvaluateContract.Model {
    /**
     * All three integers are forwarded unchecked, in the order comment_type, page_no, page_size.
     */
    override fun getEvaluateList(comment_type: Int, page_no: Int, page_size: Int): Observable<BaseResponseEntity<List<EvaluateListEntity>>> {
        return HttpManager.instance.createApi(ApiServicer::class.java).getEvaluate(comment_type, page_no, page_size).compose(RxHelper.io_main())
    }

    override fun getEvaluateHead(): Observable<BaseResponseEntity<EvaluateHeadEntity>> {
        return HttpManager.instance.createApi(ApiServicer::class.java).getEvaluateHead().compose(RxHelper.io_main())
    }

    /**
     * content is sent exactly as given, whether it is empty or not.
     */
    override fun addEvaluate(comment_id: String, content: String): Observable<BaseResponseEntity<Any>> {
        return HttpManager.instance.createApi(ApiServicer::class.java).addEvaluate(comment_id, content).compose(RxHelper.io_main())
    }
}
