/*
 * Declares the model, presenter and view roles for a paged account-checking screen. The
 * presenter's loadData takes the same shop type and page arguments as the model's, plus isRefresh.
 * The view is a load view over bill lists and also receives the whole entity through getSuccess.
 */
package com.norrorel.moduleshop.shop.mvp.contract

import com.en.httputil.entity.BaseResponseEntity
import com.norrorel.moduleshop.shop.entity.AccountCheckingEntity
import com.xx.baseuilibrary.mvp.load.BaseMvpLoadView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter
import io.reactivex.Observable

/**
 *@描述 对账
 */
class AccountCheckingContract
{
    interface Model
    {
        fun loadData(shop_type: Int, page_no: Int, page_size: Int): Observable<BaseResponseEntity<AccountCheckingEntity>>
    }

    abstract class Presenter : BaseRxMvpPresenter<Model, View>()
    {
        abstract fun loadData(shop_type: Int, page_no: Int, page_size: Int, isRefresh: Boolean)
    }

    // The list type is AccountCheckingEntity.BillList, while getSuccess receives the whole
    // AccountCheckingEntity.
    interface View : BaseMvpLoadView<List<AccountCheckingEntity.BillList>>
    {
        //获取数据
        fun getSuccess(entity: AccountCheckingEntity?)
    }
}
