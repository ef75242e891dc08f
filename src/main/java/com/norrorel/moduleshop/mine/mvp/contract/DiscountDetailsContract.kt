/*
 * Declares the MVP pieces of the paged coupon usage screen. The model fetches one page by coupon
 * id, page number and size, and the view loads the rows or takes the whole entity.
 */
package com.norrorel.moduleshop.mine.mvp.contract

import com.en.httputil.entity.BaseResponseEntity
import com.norrorel.moduleshop.mine.entity.DiscountDetailsEntity
import com.xx.baseuilibrary.mvp.load.BaseMvpLoadView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter
import io.reactivex.Observable

class DiscountDetailsContract {


    abstract class Presenter :
        BaseRxMvpPresenter<Model, View>() {


        /**
         * isRefresh is not passed on to the model request.
         */
        abstract fun getDiscountDetails(coupon_id: String,page_no: Int,page_size: Int,isRefresh: Boolean)
    }

    interface Model {

        fun getDiscountDetails(coupon_id: String,page_no: Int,page_size: Int): Observable<BaseResponseEntity<DiscountDetailsEntity>>

    }

    interface View : BaseMvpLoadView<List<DiscountDetailsEntity.DiscountList>> {

        fun getDataSuccess(entity: DiscountDetailsEntity?)

    }
}
