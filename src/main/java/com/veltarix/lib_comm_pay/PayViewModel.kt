/*
 * Exposes payment requests (in-store, UnionPay bound-card, Alipay, WeChat, bank-card list,
 * verification codes) to the UI as LiveData by forwarding each call to one lazily built
 * PayStoreRepository through the inherited httpEmit. Each method gives httpEmit a state LiveData
 * and a block that calls the matching repository method, and returns the LiveData that httpEmit
 * produces. Several methods share one state LiveData, so an observer of that state gets events
 * from every method that uses it.
 */
package com.veltarix.lib_comm_pay

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.en.libcommon.bean.BankCardPayEntity
import com.en.libcommon.mvvm.BaseViewModel
import com.en.libcommon.mvvm.config.StateActionEvent
import com.veltarix.lib_comm_pay.bean.BankCardListBean
import com.veltarix.lib_comm_pay.bean.PayStoreBean
import com.veltarix.lib_comm_pay.bean.PayTypeBean
import com.veltarix.lib_comm_pay.bean.WeChatPayBean

class PayViewModel : BaseViewModel() {
    /**
     * Built on first use by any request method, then reused by all of them for the lifetime of
     * this ViewModel.
     */
    private val mRepository by lazy {
        PayStoreRepository()
    }

    //下单支付state
    val storePayStateAction by lazy { MutableLiveData<StateActionEvent>() }

    //获取支付方式
    val payTypeStateAction by lazy { MutableLiveData<StateActionEvent>() }

    //银联卡支付
    val unionResendCodeStateAction by lazy { MutableLiveData<StateActionEvent>() }

    //订单支付
    val payOrderStateAction by lazy { MutableLiveData<StateActionEvent>() }

    //支付宝,微信支付
    val otherPayOrderState by lazy { MutableLiveData<StateActionEvent>() }


    /**
     * Used only by backCartList.
     */
    val backCartStateAction by lazy { MutableLiveData<StateActionEvent>() }

    /**
     * Used only by sendCode.
     */
    val sendCodeStateAction by lazy { MutableLiveData<StateActionEvent>() }
    //==============================线下门店支付相关=============================================

    /**
     * 门店支付
     *
     * @param hashMap
     * @return
     */
    fun storePay(hashMap: HashMap<String, String>): LiveData<PayStoreBean> {
        // storePay, storeAliPay, unionPayStore and unionConfirm all report through
        // storePayStateAction, so that state alone does not show which of the four calls produced
        // an event.
        return httpEmit(storePayStateAction) {
            mRepository.storePay(hashMap)
        }
    }

    /**
     * 支付宝门店支付
     *
     * @param hashMap
     * @return
     */
    fun storeAliPay(hashMap: HashMap<String, String>): LiveData<String> {
        return httpEmit(storePayStateAction) {
            mRepository.storeAliPayPay(hashMap)
        }
    }

    /**
     * 获取支付方式
     *
     * @param shopId
     * @param pay
     * @param price
     * @return
     */
    fun getPayModule(shopId: Int, pay: String, price: String): LiveData<List<PayTypeBean>> {
        return httpEmit(payTypeStateAction) {
            mRepository.getPayModule(shopId, pay, price)
        }
    }

    /**
     * Overload for callers that build the request map themselves; it reports through the same
     * payTypeStateAction as the three-argument version.
     */
    fun getPayModule(map: HashMap<String, String>): LiveData<List<PayTypeBean>> {
        return httpEmit(payTypeStateAction) {
            mRepository.getPayModule(map)
        }
    }


    /**
     * 银联绑卡支付验证码重发
     *
     * @param orderId
     * @param agreeId
     * @return
     */
    fun unionResendCode(orderId: String, agreeId: String): LiveData<Any> {
        return httpEmit(unionResendCodeStateAction) {
            mRepository.unionResendCode(orderId, agreeId)
        }
    }

    /**
     * 银联绑卡下单
     *
     * @param hashMap
     * @return
     */
    fun unionPayStore(hashMap: HashMap<String, String>): LiveData<PayStoreBean> {
        return httpEmit(storePayStateAction) {
            mRepository.unionPayStore(hashMap)
        }
    }

    /**
     * 银联绑卡提交
     *
     * @param orderId
     * @param agreeId
     * @param code
     * @return
     */
    fun unionConfirm(orderId: String, agreeId: String, code: String): LiveData<Any> {
        // The confirm step reports on storePayStateAction, while resending the code uses
        // unionResendCodeStateAction, so the two steps of the bound-card flow are observed through
        // different states.
        return httpEmit(storePayStateAction) {
            mRepository.unionConfirm(orderId, agreeId, code)
        }
    }
    //==============================普通支付相关=============================================

    /**
     * 普通银行卡下单
     *
     * @param hashMap
     * @return
     */
    fun payOrder(hashMap: HashMap<String, String>): LiveData<Any> {
        return httpEmit(payOrderStateAction) {
            mRepository.orderPay(hashMap)
        }
    }


    /**
     * 支付宝 支付
     *
     * @param hashMap
     * @return
     */
    fun payAliOrder(hashMap: HashMap<String, String>): LiveData<String> {
        // Alipay and WeChat orders share otherPayOrderState, so its observers see the state of
        // both payment types.
        return httpEmit(otherPayOrderState) {
            mRepository.orderAliPay(hashMap)
        }
    }

    /**
     * 微信支付
     *
     * @param hashMap
     * @return
     */
    fun payWechatOrder(hashMap: HashMap<String, String>): LiveData<WeChatPayBean> {
        return httpEmit(otherPayOrderState) {
            mRepository.orderWeChatPay(hashMap)
        }
    }

    //===========================绑卡支付================================
    /**
     * 银行卡列表
     *
     * @return
     */
    fun backCartList(): LiveData<List<BankCardListBean>> {
        return httpEmit(backCartStateAction) {
            mRepository.bankCartList()
        }
    }

    /**
     * 发送验证码
     *
     * @param hashMap
     * @return
     */
    fun sendCode(hashMap: HashMap<String, String>): LiveData<BankCardPayEntity> {
        // Returns the repository's BankCardPayEntity, which is the only result type here that
        // comes from the libcommon bean package.
        return httpEmit(sendCodeStateAction) {
            mRepository.sendCode(hashMap)
        }
    }

}
