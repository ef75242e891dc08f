/*
 * Declares the MVP pieces for the paged order list. The model fetches a page from a parameter map,
 * the view receives the orders as a list, and the presenter receives the query fields.
 */
package com.norrorel.modulegroup.order.mvp.contact

import com.en.httputil.entity.BaseResponseEntity
import com.norrorel.modulegroup.order.entity.OrderEntity
import com.xx.baseuilibrary.mvp.load.BaseMvpLoadView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter
import io.reactivex.Observable
import java.util.HashMap

/**
 * <p>描述：拼团中心contact
 */
class GroupOrderContract {
    interface Model {
        fun loadData(map: HashMap<String, Any>): Observable<BaseResponseEntity<List<OrderEntity>>>
    }

    interface View : BaseMvpLoadView<List<OrderEntity>>

    abstract class Presenter : BaseRxMvpPresenter<Model, View>() {

        /**
         * keyword and create_time are nullable. The list fragment always passes a null keyword and
         * a null time until a time has been chosen.
         */
        abstract fun loadData(status:Int,page: Int, size: Int, keyword: String?, create_time:String?,isRefresh: Boolean)
    }
}
