/*
 * Backs the opinion screen with a system message list, a single message fetched by msg_id, and
 * submission of feedback text. Each call forwards to ApiService and returns its Observable
 * unsubscribed.
 */
package com.melnenix.appmain.ui.my.mvp.model

import com.melnenix.appmain.ui.common.ApiService
import com.melnenix.appmain.ui.my.bean.MyOpinionBean
import com.melnenix.appmain.ui.my.bean.SystemInfoBean
import com.melnenix.appmain.ui.my.mvp.contract.MyOpinionContract
import com.xx.baseutilslibrary.entity.BaseResponseEntity

import io.reactivex.Observable

import java.util.ArrayList

class MyOpinionModel : MyOpinionContract.MyOpinionModel {
    override fun systemListM(): Observable<BaseResponseEntity<ArrayList<SystemInfoBean>>> {
        return ApiService.api().message_list()
    }

    override fun systemListInfoM(msg_id: String): Observable<BaseResponseEntity<SystemInfoBean>> {
        return ApiService.api().message_details(msg_id)
    }

    /**
     * feedback is sent as given, so any empty or length check belongs to the caller.
     */
    override fun opinionM(feedback: String): Observable<BaseResponseEntity<MyOpinionBean>> {
        return ApiService.api().feedback_add(feedback)
    }


}
