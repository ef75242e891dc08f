/*
 * Defines the MVP roles for the paged list of redeemed codes of one goods_id. The Model fetches
 * one page as an Observable of DiscountList items, and the load-capable View receives each page as
 * a list.
 */
package com.norrorel.modulegroup.verification.mvp.contract

import com.en.httputil.entity.BaseResponseEntity
import com.norrorel.modulegroup.shop.entity.DiscountDetailsEntity
import com.xx.baseuilibrary.mvp.load.BaseMvpLoadView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter

import io.reactivex.Observable

class VerificationListContract {
    interface Model {
        fun getDiscountDetailsList(
            goods_id: String,
            page_no: Int,
            page_size: Int
        ): Observable<BaseResponseEntity<List<DiscountDetailsEntity.DiscountList>>>


    }
    /**
     * isRefresh does not reach the Model call. The presenter hands it only to the View's error
     * handling, so the View knows what kind of request failed.
     */
    abstract class Presenter :  BaseRxMvpPresenter<Model, View>(){

        /**
         * 优惠券核销码列表
         */
        abstract fun getDiscountDetailsList(goods_id:String, page_no:Int, page_size:Int,isRefresh: Boolean)
    }

    interface View :  BaseMvpLoadView<List<DiscountDetailsEntity.DiscountList>> {

    }
}
