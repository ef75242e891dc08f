/*
 * Declares the model, presenter and view roles for the merchant review screen: a header summary, a
 * review list paged and filtered by comment_type, and replies to reviews. The view is a load view
 * over List<EvaluateListEntity> for the paged list. It gets the header through
 * getEvaluateHeadSuccess and learns of a posted reply through addEvaluateSuccess.
 */
package com.norrorel.moduleshop.shop.mvp.contract

import com.en.httputil.entity.BaseResponseEntity
import com.norrorel.moduleshop.shop.entity.EvaluateHeadEntity
import com.norrorel.moduleshop.shop.entity.EvaluateListEntity
import com.xx.baseuilibrary.mvp.load.BaseMvpLoadView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter
import io.reactivex.Observable

/**
 *@描述 商家评价
 */
class EvaluateContract
{
    interface Model
    {
        fun getEvaluateHead(): Observable<BaseResponseEntity<EvaluateHeadEntity>>

        fun getEvaluateList(comment_type: Int, page_no: Int, page_size: Int): Observable<BaseResponseEntity<List<EvaluateListEntity>>>

        fun addEvaluate(comment_id: String, content: String): Observable<BaseResponseEntity<Any>>

    }

    interface View : BaseMvpLoadView<List<EvaluateListEntity>>
    {
        fun getEvaluateHeadSuccess(entity: EvaluateHeadEntity)

        fun addEvaluateSuccess()
    }

    abstract class Presenter : BaseRxMvpPresenter<Model, View>()
    {
        //获取最上面的数据
        abstract fun getEvaluateHead()

        //获取评论安利类型
        //comment_type 评论类型
        abstract fun getEvaluateList(comment_type: Int, page_no: Int, page_size: Int, isRefresh: Boolean)

        //回复评论
        abstract fun addEvaluate(id: String, str: String)

    }
}
