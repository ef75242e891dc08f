/*
 * Gives the withdrawal contract one parameterless request stream that yields a MoneyBean, returned
 * from ApiService.api().getMoney() without subscribing or transforming it.
 */
package com.melnenix.appmain.ui.my.mvp.model

import com.melnenix.appmain.ui.common.ApiService
import com.melnenix.appmain.ui.my.bean.MoneyBean
import com.melnenix.appmain.ui.my.mvp.contract.MyApplyWithdrawalContract
import com.xx.baseutilslibrary.entity.BaseResponseEntity

import io.reactivex.Observable

class MyApplyWithdrawalModel  : MyApplyWithdrawalContract.MyApplyWithdrawalModel{
    override fun getData(): Observable<BaseResponseEntity<MoneyBean>> {
        return ApiService.api().getMoney()
    }
}
