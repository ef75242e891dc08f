/*
 * Handles contracts and questions. It offers a parameterless contract list, one contract looked up
 * by compact_id, a question list filtered by type and paged, and one question looked up by
 * question_id. The model payloads are MyContractBean or QuestionListBean, either singly or in an
 * ArrayList, and each matches a view callback's argument.
 */
package com.melnenix.appmain.ui.my.mvp.contract

import com.melnenix.appmain.ui.my.bean.MyContractBean
import com.melnenix.appmain.ui.my.bean.QuestionListBean
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter
import com.xx.baseutilslibrary.entity.BaseResponseEntity

import io.reactivex.Observable

import java.util.ArrayList

/***
 * 功能：合同列表
 */
class MyContractContract {
    interface MyContractView: BaseMvpView {
        fun myContractListV(data : ArrayList<MyContractBean>)
        fun myContractListInfoV(data : MyContractBean)
        fun myQuestionListV(data : ArrayList<QuestionListBean>)
        /**
         * This shares its name with the model's myQuestionDetail, but here it receives the loaded
         * QuestionListBean instead of taking a question_id and returning an Observable.
         */
        fun myQuestionDetail(data: QuestionListBean)
    }

    interface MyContractModel {
        fun myContractListM(): Observable<BaseResponseEntity<ArrayList<MyContractBean>>>
        fun myContractListInfoM(compact_id : String): Observable<BaseResponseEntity<MyContractBean>>
        fun myQuestionListM(type : String, page : String): Observable<BaseResponseEntity<ArrayList<QuestionListBean>>>
        fun myQuestionDetail(question_id: String): Observable<BaseResponseEntity<QuestionListBean>>
    }

    abstract class MyContractPersenter:BaseRxMvpPresenter<MyContractModel,MyContractView>(){
        abstract fun myContractListP()
        abstract fun myContractListInfoP(compact_id: String)
        abstract fun myQuestionListP(type:String,page: String)
        abstract fun myQuestionDetailP(question_id: String)
    }
}
