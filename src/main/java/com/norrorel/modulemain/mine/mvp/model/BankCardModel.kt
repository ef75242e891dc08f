/*
 * Wraps three bank-card requests for BankCardContract: paging the card list, unbinding a card and
 * marking one as default. Each method gets the ApiServicer through HttpManager.instance and
 * composes RxHelper.io_main() onto the returned Observable.
 */
package com.norrorel.modulemain.mine.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.modulemain.ApiServicer
import com.norrorel.modulemain.mine.entity.BankCardEntity
import com.norrorel.modulemain.mine.mvp.contract.BankCardContract

import io.reactivex.Observable

/**
 * Describe: 银行卡接口类
 */
class BankCardModel : BankCardContract.Model {
    /**
     * bank_id is passed straight to unbindBankCard, and the response body is untyped.
     */
    override fun unbindBankCard(bank_id: String): Observable<BaseResponseEntity<Any>> {
        return HttpManager.instance.createApi(ApiServicer::class.java)
                .unbindBankCard(bank_id)
                .compose(RxHelper.io_main())
    }

    /**
     * cardId is sent to ApiServicer.defaultCard unchanged.
     */
    override fun setDefaultBankCard(cardId: String): Observable<BaseResponseEntity<Any>> {
        return HttpManager.instance.createApi(ApiServicer::class.java)
                .defaultCard(cardId)
                .compose(RxHelper.io_main())
    }

    /**
     * The page number travels as a String, so callers convert it first. The result is a list of
     * BankCardEntity.
     */
    override fun loadData(page: String): Observable<BaseResponseEntity<List<BankCardEntity>>> {
        return HttpManager.instance.createApi(ApiServicer::class.java)
                .getBankCard(page)
                .compose(RxHelper.io_main())
    }
}
