/*
 * Maps each bank card contract call to one ApiService endpoint and passes the caller's HashMap
 * through untouched, so the caller and the endpoint decide which keys are needed. Each method
 * returns a typed Observable for a presenter to subscribe to.
 */
package com.melnenix.appmain.ui.my.mvp.model

import com.melnenix.appmain.ui.common.ApiService
import com.melnenix.appmain.ui.my.bean.BankCradEditBean
import com.melnenix.appmain.ui.my.mvp.contract.MyBankCardContract
import com.melnenix.appmain.ui.order.bean.LogisticaOrderListBean
import com.xx.baseutilslibrary.entity.BaseResponseEntity

import io.reactivex.Observable

import java.util.ArrayList
import java.util.HashMap

class MyBankCradModel : MyBankCardContract.MyBankCradModel {
    override fun business_bankcard_addM(map: HashMap<String, String>): Observable<BaseResponseEntity<BankCradEditBean>> {
        return ApiService.api().business_bankcard_add(map)
    }

    override fun business_bankcard_unbindM(map: HashMap<String, String>): Observable<BaseResponseEntity<Any>> {
       return ApiService.api().business_bankcard_unbind(map)
    }

    /**
     * The detail endpoint yields its payload as a plain String rather than a bean.
     */
    override fun business_bankcard_detailsM(map: HashMap<String, String>): Observable<BaseResponseEntity<String>> {
        return ApiService.api().business_bankcard_details(map)
    }

    override fun get_pinM(map: HashMap<String, String>): Observable<BaseResponseEntity<Any>> {
        return ApiService.api().get_pin(map)
    }

    /**
     * The bank type list is typed as LogisticaOrderListBean items from the order package.
     */
    override fun business_banktype_listM(map: HashMap<String, String>): Observable<BaseResponseEntity<ArrayList<LogisticaOrderListBean>>> {
        return ApiService.api().business_banktype_list(map)
    }

}
