/*
 * Defines the MVP wiring for delivery fee settings. Loading returns a single entity to
 * getDataSuccess. Saving takes only a service flag from the caller, and the remaining request
 * fields come from the view's getters and are packed into an untyped map for the model.
 */
package com.norrorel.moduletakeout.mine.mvp.contract

import com.en.httputil.entity.BaseResponseEntity
import com.norrorel.moduletakeout.mine.entity.DistributionFeeEntity
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter

import io.reactivex.Observable

import java.util.HashMap

class DistributionFeeContract {

    interface Model {
        fun getDeliveryPrice() : Observable<BaseResponseEntity<DistributionFeeEntity>>
        fun setDeliveryPrice(map : HashMap<String , Any>) : Observable<BaseResponseEntity<Any>>
    }

    interface View : BaseMvpView {
        fun getDataSuccess(bean : DistributionFeeEntity)
        /**
         * Each field is handed over as raw text or a flag, so parsing and validating it is left to
         * whoever builds the request map.
         */
        fun getDeliveryPrice() : String
        fun getDeliveryScope() : String
        fun getDeliveryMaxScope() : String
        /**
         * The only setting given as a Boolean rather than text.
         */
        fun getDeliveryDiscount() : Boolean
        fun getExceedPrice() : String
        fun getDeliveryPrice2() : String
    }

    abstract class Presenter : BaseRxMvpPresenter<Model , View>() {
        abstract fun getDeliveryPrice()
        abstract fun setDeliveryPrice(delivery_service: Int)
    }

}
