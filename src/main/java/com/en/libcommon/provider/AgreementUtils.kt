/*
 * Fetches one system article through AgreementApiService and passes its content string to a
 * callback, showing a LoadingDialog over the top activity while the request runs. The companion
 * holds a lazily created shared instance and string constants for article keys and numeric type
 * codes. Each getAgreement call builds its own observer, so the dialog it shows belongs to that
 * request alone.
 */
package com.en.libcommon.provider

import android.content.Context
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.en.httputil.helper.RxHelper
import com.en.httputil.helper.RxHttpObserver
import com.en.httputil.manager.HttpManager
import com.en.libcommon.entity.AgreementEntity
import com.xx.baseuilibrary.dialog.LoadingDialog

class AgreementUtils {
    companion object {
        /**
         * The lazy delegate in SYNCHRONIZED mode creates the object on the first read of instance,
         * under a lock, and returns that same object on every later read.
         */
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AgreementUtils() }

        //用户协议
        const val REGISTER_AGREEMENT = "register_agreement"
        //关于我们
        const val ABOUT_US = "about_us"
        //隐私协议
        const val PRIVACY_PROTOCOL = "privacy_protocol"

        //注销协议
        const val LOGOUT_PROTOCOL = "logoff_agreement"

        //提现协议
        const val WITHDRAW_AGREEMENT = "withdraw_agreement"

        //保证金协议
        const val DEPOSIT_AGREEMENT = "deposit_agreement"

        //银行协议
        const val BANK_AGREEMENT = "bank_agreement"

        //售后协议
        const val REFUND_PROTOCOL = "alliance_after_sale"

        //粉钻介绍
        const val PINK_ILLUSTRATION = "pink_illustration"

        //秒杀商家说明
        const val SECKILL_ILLUSTRATION = "seckill_illustration"

        //分销规则
        const val DISTRIBUTION_PROFIT_RULE = "distribution_profit_rule"
        //等级规则
        const val DISTRIBUTION_RANK_RULE = "distribution_rank_rule"
        //常见问题
        const val DISTRIBUTION_COMMON_PROBLEM = "distribution_common_problem"

        //商家入驻
        const val SHOP_ENTRY = "shop_entry"

        //商家服务
        const val SHOP_SERVICE = "shop_service"

        //骑手加盟
        const val RIDER_RECRUIT = "rider_recruit"

        //配送合同
        const val RIDER_CONSTRACTOR = "rider_constractor"

        //代理加入
        const val AGENT_JOIN = "agent_join"

        //电子合同
        const val E_CONTRACT = "e-contract"

        //开店须知
        const val OPEN_SHOP = "open_shop_instruction"

        //售后申请解释说明
        const val REFUND_ILLUSTRATION = "refund_illustration"


        //客户类型
        const val AGREEMENT_CLIENT_TYPE = "1"

        //店铺类型
        const val AGREEMENT_SHOP_TYPE = "2"

        //骑手类型
        const val AGREEMENT_RIDER_TYPE = "3"

        //商家合作
        const val AGREEMENT_COOPERATION_TYPE = "4"

        //全网VIP协议
        const val VIP_TOP_PROTOCOL = "group_shop_coin_agreement"

    }

    private lateinit var mLoadingDialog: LoadingDialog

    /**
     * Both strings go unchanged into the position_type and key query parameters. onError only
     * shows a toast and does not call action.
     */
    fun getAgreement(position_type: String, key: String, action: (String) -> Unit) {
        HttpManager.instance
            .createApi(AgreementApiService::class.java)
            .getAgreement(position_type, key)
            .compose(RxHelper.io_main())
            .subscribe(object : RxHttpObserver<List<AgreementEntity>>() {
                // Holds the dialog for this one request; being lateinit, it must be assigned by
                // onLoadingStart before onLoadingFinish reads it.
                private lateinit var mLoadingDialog: LoadingDialog

                override fun onCompleted(msg: String?, entity: List<AgreementEntity>?) {
                    // Only the first entry is used: a list of three articles passes
                    // entity[0].content, while a null or empty list passes an empty string, so a
                    // completed request always reaches action.
                    if (entity != null && entity.isNotEmpty()) {
                        action(entity[0].content)
                    } else action("")
                }

                override fun onError(error: String?, code: String?) {
                    ToastUtils.showShort(error)
                }

                override fun onLoadingStart() {
                    // The top activity serves as the dialog's context; the cast expects
                    // getTopActivity to return an activity at that moment.
                    mLoadingDialog = LoadingDialog(ActivityUtils.getTopActivity() as Context)
                    mLoadingDialog.show()
                }

                override fun onLoadingFinish() {
                    mLoadingDialog.dismiss()
                }

            })
    }
}
