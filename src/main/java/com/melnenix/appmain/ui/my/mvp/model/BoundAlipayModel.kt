/*
 * Builds the Observable for binding a payout account, which BoundAlipayPersenter subscribes to.
 */
package com.melnenix.appmain.ui.my.mvp.model

import com.melnenix.appmain.ui.common.ApiService
import com.melnenix.appmain.ui.my.mvp.contract.BoundAlipayContract
import com.xx.baseutilslibrary.entity.BaseResponseEntity

import io.reactivex.Observable

class BoundAlipayModel : BoundAlipayContract.BoundAlipayModel {
    override fun boundAlipay(name: String, account: String): Observable<BaseResponseEntity<Any>> {
        // The third argument is a fixed "2" sent with every call.
        return ApiService.api().boundAlipay(name,account,"2")
    }
}
