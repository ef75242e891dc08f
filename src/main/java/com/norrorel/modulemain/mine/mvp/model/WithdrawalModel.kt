/*
 * Backs the withdrawal screen with three server calls: loading the page data, checking the payment
 * password, and submitting a withdrawal. Each one gets an ApiServicer from HttpManager.instance on
 * every call and applies RxHelper.io_main() to the result. Nothing here ties verifyPay to
 * toWithdrawal, though both send ogpassword, so any order between them is set by the presenter.
 */
package com.norrorel.modulemain.mine.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.modulemain.ApiServicer
import com.norrorel.modulemain.mine.entity.WithdrawaEntiy
import com.norrorel.modulemain.mine.mvp.contract.WithdrawalContract
import io.reactivex.Observable

class WithdrawalModel : WithdrawalContract.Model {

    /**
     * 获取提现页面数据
     */
    override fun getWithdrawal(): Observable<BaseResponseEntity<WithdrawaEntiy>> {
        return HttpManager.instance.createApi(ApiServicer::class.java)
            .getWithdrawal( )
            .compose(RxHelper.io_main())
    }

    /**
     * ogpassword
     * 验证支付密码
     */
    override fun verifyPay(ogpassword:String): Observable<BaseResponseEntity<Any>> {
        return HttpManager.instance.createApi(ApiServicer::class.java)
            .verifyPayPassWord(ogpassword)
            .compose(RxHelper.io_main())
    }

    /**
     * ogpassword
     * amount  提现金额
     * card_id  bankCard的id
     * 提交提现
     */
    override fun toWithdrawal(
    ogpassword:String,
   amount:Double,
   card_id:String
    ): Observable<BaseResponseEntity<Any>> {
        return HttpManager.instance.createApi(ApiServicer::class.java)
            .toWithdrawal(ogpassword, amount, card_id)
            .compose(RxHelper.io_main())
    }
}
