/*
 * Serves the add or edit bank-card flow for EditBankCardContract. It first fetches a verification
 * code for the account details, then submits either a personal card or a company card as a map of
 * strings.
 */
package com.norrorel.modulemain.mine.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.modulemain.ApiServicer
import com.norrorel.modulemain.mine.mvp.contract.EditBankCardContract

import io.reactivex.Observable

import java.util.HashMap

/**
 * Describe: 编辑或者添加银行卡接口类
 */
class EditBankCardModel : EditBankCardContract.Model {
    /**
     * The map goes to addCompanyBankCard as it is, so its keys must match what that request
     * expects.
     */
    override fun addCompany(map: HashMap<String, String>): Observable<BaseResponseEntity<Any>> {
        return HttpManager.instance.createApi(ApiServicer::class.java)
                .addCompanyBankCard(map)
                .compose(RxHelper.io_main())
    }

    /**
     * acctno, idno, acctname and mobile are passed to getBankCardCode by position in that order,
     * so swapping arguments would send values in the wrong fields.
     */
    override fun getCode(acctno: String, idno: String, acctname: String, mobile: String)
            : Observable<BaseResponseEntity<Any>> {
        return HttpManager.instance.createApi(ApiServicer::class.java)
                .getBankCardCode(acctno, idno, acctname, mobile)
                .compose(RxHelper.io_main())
    }

    /**
     * Takes the same map type as addCompany but sends it through addBankCard instead.
     */
    override fun add(map: HashMap<String, String>)
            : Observable<BaseResponseEntity<Any>> {
        return HttpManager.instance.createApi(ApiServicer::class.java)
                .addBankCard(map)
                .compose(RxHelper.io_main())

    }
}
