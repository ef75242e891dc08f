/*
 * Provides the account screen's two request streams, a paged bank card list and the business user
 * record, both returned straight from ApiService without subscribing.
 */
package com.melnenix.appmain.ui.my.mvp.model

import com.melnenix.appmain.ui.common.ApiService
import com.melnenix.appmain.ui.my.bean.AccountBean
import com.melnenix.appmain.ui.my.bean.BankCradListBean
import com.melnenix.appmain.ui.my.mvp.contract.MyAccountContract
import com.xx.baseutilslibrary.entity.BaseResponseEntity

import io.reactivex.Observable

import java.util.ArrayList

class MyAcountModel : MyAccountContract.MyAcountModel {
    /**
     * page is a String and is forwarded as is, with no parsing or range check here.
     */
    override fun myBankCardListM(page: String): Observable<BaseResponseEntity<ArrayList<BankCradListBean>>> {
        return ApiService.api().business_bankcard_lists(page)
    }

    override fun myAcountM(): Observable<BaseResponseEntity<AccountBean>> {
        return ApiService.api().business_user()
    }
}
