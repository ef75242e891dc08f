/*
 * MVP roles for an evaluation screen: a summary header, a paged list filtered by comment_type, and
 * a reply to one comment. List pages reach the view through its load view base type, while the
 * header and the reply each have their own callback.
 */
package com.norrorel.modulegroup.shop.mvp.contract

import com.en.httputil.entity.BaseResponseEntity
import com.norrorel.modulegroup.shop.entity.EvaluateHeadEntity
import com.norrorel.modulegroup.shop.entity.EvaluateListEntity
import com.xx.baseuilibrary.mvp.load.BaseMvpLoadView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter
import io.reactivex.Observable

class EvaluateContract {

    interface Model {
        fun getEvaluateHead(): Observable<BaseResponseEntity<EvaluateHeadEntity>>
        fun getEvaluateList(comment_type: Int, page_no: Int, page_size: Int): Observable<BaseResponseEntity<List<EvaluateListEntity>>>
        fun addEvaluate(comment_id: String, content: String): Observable<BaseResponseEntity<Any>>
    }

    interface View : BaseMvpLoadView<List<EvaluateListEntity>> {
        /**
         * Takes a non-null entity, unlike the nullable success callbacks in the other contracts.
         */
        fun getEvaluateHeadSuccess(entity: EvaluateHeadEntity)
        fun addEvaluateSuccess()
    }

    abstract class Presenter : BaseRxMvpPresenter<Model, View>() {
        abstract fun getEvaluateHead()
        abstract fun getEvaluateList(comment_type: Int, page_no: Int, page_size: Int, isRefresh: Boolean)
        /**
         * The parameter names differ from the model's addEvaluate(comment_id, content); matched by
         * position, id becomes comment_id and str becomes content.
         */
        abstract fun addEvaluate(id: String, str: String)
    }
}
