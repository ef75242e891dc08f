/*
 * Lists recommended goods and deletes one of them by id, each as an Observable of
 * BaseResponseEntity with RxHelper.io_main() applied. The list items use the same
 * GoodsPraiseListEntity type that AddRecommendedModel returns when adding.
 */
package com.norrorel.modulegroup.shop.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.modulegroup.ApiServicer
import com.norrorel.modulegroup.shop.entity.GoodsPraiseListEntity
import com.norrorel.modulegroup.shop.mvp.contract.RecommendProductManagementContract

import io.reactivex.Observable

class RecommendedProductManagementModel : RecommendProductManagementContract.Model {
    override fun goodsPraiseList(): Observable<BaseResponseEntity<List<GoodsPraiseListEntity>>> {
        return HttpManager.instance.createApi(ApiServicer::class.java).goodsPraiseList().compose(RxHelper.io_main())
    }

    /**
     * The id reaches delGoodsPraise unchanged, and the reply body is untyped (Any).
     */
    override fun delGoodsPraise(id: String): Observable<BaseResponseEntity<Any>> {
        return HttpManager.instance.createApi(ApiServicer::class.java).delGoodsPraise(id).compose(RxHelper.io_main())
    }
}
