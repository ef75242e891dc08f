/*
 * Serves two list-and-detail pairs to the contract screens. Questions are listed by type and page
 * and fetched by question_id, and compacts are listed without parameters and fetched by
 * compact_id. Each method only forwards its arguments to ApiService and returns the resulting
 * Observable.
 */
package com.melnenix.appmain.ui.my.mvp.model

import com.melnenix.appmain.ui.common.ApiService
import com.melnenix.appmain.ui.my.bean.MyContractBean
import com.melnenix.appmain.ui.my.bean.QuestionListBean
import com.melnenix.appmain.ui.my.mvp.contract.MyContractContract
import com.xx.baseutilslibrary.entity.BaseResponseEntity

import io.reactivex.Observable

import java.util.ArrayList

class MyContractModel: MyContractContract.MyContractModel {
    /**
     * type and page are both Strings and are passed in that order.
     */
    override fun myQuestionListM(type:String,page:String): Observable<BaseResponseEntity<ArrayList<QuestionListBean>>> {
        return ApiService.api().question_lists(type,page)
    }

    override fun myQuestionDetail(question_id: String): Observable<BaseResponseEntity<QuestionListBean>> {
        return ApiService.api().question_details(question_id)
    }

    override fun myContractListM(): Observable<BaseResponseEntity<ArrayList<MyContractBean>>> {
        return ApiService.api().compact_lists()
    }

    override fun myContractListInfoM(compact_id: String): Observable<BaseResponseEntity<MyContractBean>> {
        return ApiService.api().compact_details(compact_id)
    }
}
