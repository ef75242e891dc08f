/*
 * Declares the model, presenter and view roles for a paged account history list filtered by
 * shop_type and settlement_status. The view is a load view over that list with no callbacks of its
 * own. The presenter's loadData adds isRefresh to the model's arguments.
 */
package com.norrorel.moduleshop.shop.mvp.contract

import com.en.httputil.entity.BaseResponseEntity
import com.norrorel.moduleshop.shop.entity.HistoryAccounEntity
import com.xx.baseuilibrary.mvp.load.BaseMvpLoadView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter
import io.reactivex.Observable

/**
 *@描述 历史
 */
class HistoryAccountContract
{
    interface Model
    {
        fun loadData(shop_type: Int, settlement_status: Int, page_no: Int, page_size: Int): Observable<BaseResponseEntity<List<HistoryAccounEntity>>>
    }

    abstract class Presenter : BaseRxMvpPresenter<Model, View>()
    {
        abstract fun loadData(shop_type: Int, settlement_status: Int, page_no: Int, page_size: Int, isRefresh: Boolean)
    }

    interface View : BaseMvpLoadView<List<HistoryAccounEntity>>
}
