/*
 * Submits user feedback for IdeaContract as a map of String to Any and returns the untyped server
 * response.
 */
package com.norrorel.modulemain.mine.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.modulemain.ApiServicer
import com.norrorel.modulemain.mine.mvp.contract.IdeaContract

import io.reactivex.Observable

import java.util.HashMap

/**
 * Describe: 意见反馈接口类
 */
class IdeaModel : IdeaContract.Model {

    /**
     * The map is passed to feedbackProblem unchanged, so the caller chooses its keys and values.
     */
    override fun feedbackProblem(map: HashMap<String, Any>): Observable<BaseResponseEntity<Any>> {
        return HttpManager.instance.createApi(ApiServicer::class.java)
                .feedbackProblem(map)
                .compose(RxHelper.io_main())
    }
}
