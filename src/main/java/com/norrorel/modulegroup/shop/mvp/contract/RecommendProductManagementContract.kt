/*
 * Sets out the MVP roles for managing praised goods: list them all, or delete one by id.
 */
package com.norrorel.modulegroup.shop.mvp.contract

import com.en.httputil.entity.BaseResponseEntity
import com.norrorel.modulegroup.shop.entity.GoodsPraiseListEntity
import com.xx.baseuilibrary.mvp.load.BaseMvpLoadView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter
import io.reactivex.Observable

class RecommendProductManagementContract {


    interface Model {
        fun delGoodsPraise(id: String): Observable<BaseResponseEntity<Any>>
        /**
         * Takes no paging arguments, so the whole list comes back in one response.
         */
        fun goodsPraiseList(): Observable<BaseResponseEntity<List<GoodsPraiseListEntity>>>
    }

    interface View : BaseMvpLoadView<List<GoodsPraiseListEntity>> {
        /**
         * Called on the view with the deleted id, so it can remove that entry; the list itself
         * arrives through the load view base type.
         */
        fun delGoodsPraise(id: String)
    }

    abstract class Presenter : BaseRxMvpPresenter<Model, View>() {
        abstract fun goodsPraiseList()
        abstract fun delGoodsPraise(id: String)
    }
}
