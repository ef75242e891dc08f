/*
 * Defines the contract for a merchant's review screen: a paged review list, replies to a review,
 * and a header summary. The View extends BaseMvpLoadView typed to the review list, so list pages
 * reach it through that base interface. Reply and header results use the two extra callbacks.
 */
package com.norrorel.moduletakeout.shop.mvp.contract

import com.en.httputil.entity.BaseResponseEntity
import com.norrorel.moduletakeout.shop.entity.EvaluateHeadEntity
import com.norrorel.moduletakeout.shop.entity.EvaluateListEntity
import com.xx.baseuilibrary.mvp.load.BaseMvpLoadView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter

import io.reactivex.Observable

class EvaluateContract {
    interface Model{
        /**
         * 商家获取点评列表
         * @param comment_type Int 点评类型：1：全部评论 2：好评 3：中评 4：差评
         * @param page_no Int
         * @param page_size Int
         * @return Observable<BaseResponseEntity<List<EvaluateListEntity>>>
         */
        fun getEvaluateList(comment_type:Int,page_no:Int,page_size:Int): Observable<BaseResponseEntity<List<EvaluateListEntity>>>

        /**
         * 商家添加点评回复
         * @param comment_id String 点评id
         * @param content String 内容
         * @return Observable<BaseResponseEntity<Any>>
         */
        fun addEvaluate(comment_id:String,content:String): Observable<BaseResponseEntity<Any>>


        /**
         * 商家点评更新
         * @return Observable<BaseResponseEntity<EvaluateHeadEntity>>
         */
        fun getEvaluateHead(): Observable<BaseResponseEntity<EvaluateHeadEntity>>
    }

    interface View : BaseMvpLoadView<List<EvaluateListEntity>> {
        fun addEvaluateSuccess()
        /**
         * The header entity arrives non-null here, while the Model wraps it in BaseResponseEntity.
         */
        fun getEvaluateHeadSuccess(entity:EvaluateHeadEntity)
    }

    abstract class Presenter : BaseRxMvpPresenter<Model,View>() {
        /**
         * Takes the same paging parameters as the Model, plus isRefresh, which the Model does not
         * take, so the flag stays on the presenter side.
         */
        abstract fun getEvaluateList(comment_type:Int,page_no:Int,page_size:Int,isRefresh:Boolean)
        abstract fun addEvaluate(id:String,str:String)
        abstract fun getEvaluateHead()

    }
}
