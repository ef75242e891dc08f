/*
 * Supplies account-checking data by creating the ApiServicer API through HttpManager. It requests
 * one page of AccountCheckingEntity for a shop type and returns the Observable after composing
 * RxHelper.io_main() onto it.
 */
package com.norrorel.moduleshop.shop.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.moduleshop.ApiServicer
import com.norrorel.moduleshop.shop.entity.AccountCheckingEntity
import com.norrorel.moduleshop.shop.mvp.contract.AccountCheckingContract

import io.reactivex.Observable

class AccountCheckingModel : AccountCheckingContract.Model{
    override fun loadData(
        shop_type: Int,
        page_no: Int,
        page_size: Int
    ): Observable<BaseResponseEntity<AccountCheckingEntity>> {
        // A new API object is requested from HttpManager on every call; this class holds no
        // fields.
        return HttpManager.instance.createApi(ApiServicer::class.java).getAccountCheckingList(shop_type,
            page_no,
            page_size
        ).compose(
            RxHelper.io_main()
        )
    }
}
