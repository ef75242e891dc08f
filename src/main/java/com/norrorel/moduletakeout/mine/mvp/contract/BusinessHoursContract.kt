/*
 * Defines the MVP wiring for reading and saving business hours. The presenter's setter takes a day
 * flag, the selected days and time ranges, while the model's setter takes only a string-keyed map,
 * so these arguments are packed into that map before the request.
 */
package com.norrorel.moduletakeout.mine.mvp.contract

import com.en.httputil.entity.BaseResponseEntity
import com.norrorel.moduletakeout.mine.entity.BusinessHoursEntity
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter

import io.reactivex.Observable

import java.util.ArrayList
import java.util.HashMap

class BusinessHoursContract {

    interface Model {
        fun getBusinessTime() : Observable<BaseResponseEntity<BusinessHoursEntity>>
        /**
         * Keys and value types are not checked at compile time, so a wrong field name only shows
         * up at runtime.
         */
        fun setBusinessTime(map : HashMap<String , Any>) : Observable<BaseResponseEntity<Any>>
    }

    interface View : BaseMvpView {
        fun getDataSuccess(bean : BusinessHoursEntity)
    }

    abstract class Presenter : BaseRxMvpPresenter<Model , View>() {
        abstract fun getBusinessTime()
        /**
         * day_array has the same ArrayList<Int> type that ChooseDayDialog passes to its callback.
         */
        abstract fun setBusinessTime(every_day : Int ,  day_array : ArrayList<Int> ,  time_array : ArrayList<BusinessHoursEntity.BusinessTime>)
    }

}
