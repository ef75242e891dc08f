/*
 * Sets out the MVP roles for a discount details screen, which shows one header record and a paged
 * list for the same goods_id. The list arrives through the load view base type, and the header
 * comes separately through getDataSuccess.
 */
package com.norrorel.modulegroup.shop.mvp.contract

import com.en.httputil.entity.BaseResponseEntity
import com.norrorel.modulegroup.shop.entity.DiscountDetailsEntity
import com.xx.baseuilibrary.mvp.load.BaseMvpLoadView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter
import io.reactivex.Observable

class DiscountDetailsContract {


    interface Model {
        fun getDiscountDetails(goods_id: String): Observable<BaseResponseEntity<DiscountDetailsEntity.DiscountInfo>>
        fun getDiscountDetailsList(goods_id: String, page_no: Int, page_size: Int): Observable<BaseResponseEntity<List<DiscountDetailsEntity.DiscountList>>>
    }

    interface View : BaseMvpLoadView<List<DiscountDetailsEntity.DiscountList>> {
        fun getDataSuccess(entity: DiscountDetailsEntity.DiscountInfo?)
    }

    abstract class Presenter : BaseRxMvpPresenter<Model, View>() {
        abstract fun getDiscountDetails(goods_id: String)
        /**
         * isRefresh lets the presenter tell a reload of the list apart from appending a further
         * page; page_no and page_size go to the model call.
         */
        abstract fun getDiscountDetailsList(goods_id: String, page_no: Int, page_size: Int, isRefresh: Boolean)
    }
}
