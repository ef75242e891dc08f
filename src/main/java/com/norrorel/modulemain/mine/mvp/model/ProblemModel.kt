/*
 * Loads the list of ProblemEntity items for one problemType. The single method forwards the type
 * to getProblem and applies RxHelper.io_main() to the result.
 */
package com.norrorel.modulemain.mine.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.en.libcommon.entity.ProblemEntity
import com.norrorel.modulemain.ApiServicer
import com.norrorel.modulemain.mine.mvp.contract.ProblemContract

import io.reactivex.Observable

/**
 *
 * @ClassName:      ProblemModel
 * @PackageName:    com.norrorel.modulemain.mine.mvp.model
 */
class ProblemModel : ProblemContract.Model {
    /**
     * The result wraps a List<ProblemEntity>, and no filtering or sorting happens here.
     */
    override fun getProblem(problemType: String): Observable<BaseResponseEntity<List<ProblemEntity>>> {
        return HttpManager.instance.createApi(ApiServicer::class.java).getProblem(problemType)
                .compose(RxHelper.io_main())
    }

}
