/*
 * Defines the MVP wiring for new-user coupon settings. Loading delivers an entity to the view, and
 * saving reads the first-order value and the full-reduction list from the view, then sends them to
 * the model.
 */
package com.norrorel.moduletakeout.mine.mvp.contract

import com.en.httputil.entity.BaseResponseEntity
import com.norrorel.moduletakeout.mine.entity.NewUserEntity
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter

import io.reactivex.Observable

import java.util.ArrayList

class NewUserContract {

    interface Model {
        fun getCouponSetting() : Observable<BaseResponseEntity<NewUserEntity>>
        /**
         * full_reduce is a String while the view supplies a list, so the list has to be turned
         * into text before this call.
         */
        fun setCouponSetting(first_reduce : Int , full_reduce : String) : Observable<BaseResponseEntity<Any>>
    }

    interface View : BaseMvpView {
        /**
         * Nullable, so the presenter has to handle a missing value before building the request.
         */
        fun getFirstRedece() : Int?
        fun getFullRedeceList() : ArrayList<NewUserEntity.EditFullReduce>?
        fun getDataSuccess(bean: NewUserEntity)
    }

    abstract class Presenter : BaseRxMvpPresenter<Model , View>() {
        abstract fun getCouponSetting()
        abstract fun setCouponSetting()
    }

}
