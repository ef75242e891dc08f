/*
 * Lets the user pay for an advert, named by the advert_id extra, with Alipay, WeChat Pay or a
 * saved bank card. initView shows the totalPrice extra and preselects Alipay. changeRechargeUi
 * keeps mPayType and the selection marks in step, and goPayment turns that choice into a parameter
 * map for the matching presenter call. The presenter replies through the View callbacks:
 * aliSuccess and wxSuccess pass the returned data to XxAnyPay, and unionSuccess opens a code
 * dialog whose entry goes to unionPayConfirm. getWxPayResult is subscribed on the EventBus from
 * initData until onDestroy, and the Alipay success, the card confirmation and a WeChat result of
 * "1" all end in paySuccess.
 */
package com.norrorel.moduletakeout.shop.advert.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.en.libcommon.dialog.EditCodeDialog
import com.en.libcommon.dialog.TipDialog
import com.en.libcommon.entity.PayResultEntity
import com.en.libcommon.entity.UnionPayEntity
import com.en.libcommon.entity.WxBean
import com.en.libcommon.entity.WxPayResultEntity
import com.en.libcommon.sp.SpConstant
import com.google.gson.Gson
import com.norrorel.moduletakeout.R
import com.norrorel.moduletakeout.shop.advert.adapter.RechargeBankCardAdapter
import com.norrorel.moduletakeout.shop.advert.entity.BankCardEntity
import com.norrorel.moduletakeout.shop.advert.mvp.contract.AdvertPaymentContract
import com.norrorel.moduletakeout.shop.advert.mvp.presenter.AdvertPaymentPresenter
import com.xx.anypay.XxAnyPay
import com.xx.anypay.XxAnyPayResultCallBack
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseuilibrary.util.setWidthHeight

import java.util.HashMap

import kotlinx.android.synthetic.main.activity_advert_payment.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Callers that open this path through ARouter must supply the advert_id and totalPrice extras
 * themselves, as starter does.
 */
@Route(path = "/takeout/AdvertPaymentActivity")
class AdvertPaymentActivity :
    BaseMvpActivity<AdvertPaymentContract.Model, AdvertPaymentContract.View, AdvertPaymentPresenter>(),
    AdvertPaymentContract.View {

    override fun resendCodeSuccess() {

    }
    /**
     * Both getters read the launching intent on every access, so each yields null when its extra
     * is missing.
     */
    private val mAdvert_id
        get() = intent.getStringExtra("advert_id")

    private val mTotalPrice
        get() = intent.getStringExtra("totalPrice")

    companion object {
        const val APPID = "YOUR_WECHAT_APP_ID"

        fun starter(context: Context, advert_id: String, totalPrice: String) {
            context.startActivity(Intent(context, AdvertPaymentActivity::class.java)
                .putExtra("advert_id", advert_id)
                .putExtra("totalPrice", totalPrice))
        }
    }

    /**
     * These codes are stored in mPayType, and goPayment treats any value other than the first two
     * as card payment.
     */
    private val PAY_TYPE_ALIPAY = 1
    private val PAY_TYPE_WECHAT = 2
    private val PAY_TYPE_CARD = 3
    private var mPayType = PAY_TYPE_ALIPAY
    private val mCardAdapter: RechargeBankCardAdapter by lazy { RechargeBankCardAdapter() }
    /**
     * Built on first use, which is the first aliSuccess or wxSuccess callback.
     */
    private val mPayUtil: XxAnyPay by lazy {
        XxAnyPay(mContext)
    }

    override fun createPresenter(): AdvertPaymentPresenter {
        return AdvertPaymentPresenter()
    }

    override fun getActivityLayoutId(): Int {
        return R.layout.activity_advert_payment
    }

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.tv_tab_title).text = "支付"
        BarUtils.setStatusBarLightMode(this, true)//statusbar字体是深色
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        setWidthHeight(view_status_bar, ScreenUtils.getScreenWidth(), BarUtils.getStatusBarHeight())
        view_status_bar.setBackgroundResource(R.drawable.shape_white_bg)

        iv_back.setOnClickListener {
            finish()
        }

        recyclerView.layoutManager = object : LinearLayoutManager(mContext) {
            override fun canScrollVertically(): Boolean {
                return false //禁止滑动
            }
        }
        mCardAdapter.bindToRecyclerView(recyclerView)
        tv_money.text = mTotalPrice
        // Alipay is the default, so goPayment pays with it unless the user picks another method.
        changeRechargeUi(PAY_TYPE_ALIPAY)
    }

    override fun initData() {
        // This registration must stay paired with the unregister in onDestroy, or the EventBus
        // keeps holding this activity after it closes.
        EventBus.getDefault().register(this)
    }

    override fun initEvent() {

        btn_recharge.setOnClickListener {
            goPayment()
        }

        ll_alipay.setOnClickListener {
            changeRechargeUi(PAY_TYPE_ALIPAY)
        }
        ll_wechat.setOnClickListener {
            changeRechargeUi(PAY_TYPE_WECHAT)
        }

        // For example, tapping the second card calls onSelect(1) and then switches to card mode,
        // which clears the Alipay and WeChat marks while the card stays selected.
        mCardAdapter.setOnItemClickListener { adapter, view, i ->
            mCardAdapter.onSelect(i)
            changeRechargeUi(PAY_TYPE_CARD)
        }

        tv_add_bank_card.setOnClickListener {
            // Adding a card requires a payment password, so a user without one is sent to set it
            // first.
            if (SpConstant.hasPayPwd()) {
                //打开添加界面
                ARouter.getInstance().build("/main/BankCardActivity").withBoolean("isSelect", false).navigation(mContext)
            } else {
                ARouter.getInstance().build("/main/ResetPayPasswordActivity").navigation()
            }
        }

    }

    /**
     * 切换ui
     */
    private fun changeRechargeUi(type: Int) {
        // Card mode only clears the two icon marks, while choosing Alipay or WeChat also drops any
        // selected card, so a card choice does not stay marked beside another method.
        mPayType = type
        iv_alipay.isSelected = type == PAY_TYPE_ALIPAY
        iv_wechat.isSelected = type == PAY_TYPE_WECHAT
        if (type != PAY_TYPE_CARD) {
            mCardAdapter.clearSelect()
        }
    }


    /**
     * 去支付
     */
    private fun goPayment() {
        val map = HashMap<String, String>()
        map["id"] = mAdvert_id
        // In card mode with no card selected, bank_id is sent empty and the request still goes to
        // unionPay below.
        if (mPayType == PAY_TYPE_CARD && mCardAdapter.getSelectCard() != null) {
            //银行卡支付
            map["bank_id"] = "${mCardAdapter.getSelectCard()!!.id}"
        } else {
            map["bank_id"] = ""
        }

        // Only ALIPAY and WECHAT are checked here, so every other mPayType takes the card branch.
        if (mPayType == PAY_TYPE_ALIPAY) {
            map["pay_app_id"] = "alipay"
            presenter.aliPay(map)
        } else if (mPayType == PAY_TYPE_WECHAT) {
            map["pay_app_id"] = "wxpay"
            presenter.wxPay(map)
        } else {
            map["pay_app_id"] = "unionpay"
            presenter.unionPay(map)
        }

    }

    private fun showSetPwdDialog() {
        TipDialog(mContext, "你还没设置支付密码,还去设置把", "取消", "去设置") {
            if (it == 1) ARouter.getInstance().build("/main/ResetPayPasswordActivity").navigation()
        }.show()
    }

    /**
     * 数据获取成功
     */
    override fun getBankCardListSuccess(list: List<BankCardEntity>) {
        // Replaces the whole list on each load triggered from onResume.
        mCardAdapter.setNewData(list)
    }

    override fun wxSuccess(bean: WxPayResultEntity) {
        // Copies the server fields one by one into WxBean, whose JSON form is what XxAnyPay
        // receives along with the appid.
        val wxBean = WxBean()
        wxBean.appId = bean.appid
        wxBean.partnerId = bean.partnerid
        wxBean.prepayId = bean.prepayid
        wxBean.packageValue = bean.packageX
        wxBean.timeStamp = bean.timestamp
        wxBean.nonceStr = bean.noncestr
        wxBean.sign = bean.sign
        //支付
        mPayUtil.openWxPay(bean.appid, Gson().toJson(wxBean), object : XxAnyPayResultCallBack {
            override fun onPayFiale(error: String?) {
                ToastUtils.showShort(error)
                dismissLoadingDialog()
            }

            // Left empty, because the WeChat outcome is handled in getWxPayResult.
            override fun onPaySuccess() {
            }
        })
    }

    override fun aliSuccess(sign: String) {
        // The sign returned by the presenter's aliPay request goes to XxAnyPay unchanged.
        mPayUtil.openAliPay(sign, object : XxAnyPayResultCallBack {
            override fun onPaySuccess() {
                paySuccess()
            }

            override fun onPayFiale(error: String?) {
                ToastUtils.showShort(error)
                dismissLoadingDialog()
            }
        })
    }

    override fun unionSuccess(bean: UnionPayEntity) {
        // The lambda receives the entered code and sends it with the order and agreement ids, and
        // unionComfirmSuccess then finishes the payment.
        val editCodeDialog = EditCodeDialog(mContext) {
            presenter.unionPayConfirm(bean.orderid, bean.agreeid, it)
        }
        editCodeDialog.setOnEditCodeClickListener(object : EditCodeDialog.OnEditCodeClickListener {
            override fun onReSendCode() {
                // Reuses the same order and agreement ids, so a resend targets the same pending
                // order.
                presenter.resendCode(bean.orderid, bean.agreeid)
            }

            override fun onCancel() {
            }

        })
        editCodeDialog.show()
    }

    override fun unionComfirmSuccess() {
        paySuccess()
    }

    override fun onResume() {
        super.onResume()
        // Reloaded on every resume, so a card added in BankCardActivity appears once the user
        // comes back.
        presenter.getBankCardList()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }


    /**
     * 微信支付结果回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getWxPayResult(payResultEntity: PayResultEntity?) {
        payResultEntity?.let {
            // A result of "1" counts as success, "0" and "2" both show a failure and hide the
            // loading dialog, and any other value or a null event is ignored.
            when (payResultEntity.pay_result) {
                "0" -> {
                    ToastUtils.showShort("支付失败")
                    dismissLoadingDialog()
                }
                "1" -> {
                    paySuccess()
                }
                "2" -> {
                    ToastUtils.showShort("支付失败")
                    dismissLoadingDialog()
                }
            }
        }
    }

    private fun paySuccess() {
        // This is the shared end point for every success, and finishing closes the payment screen.
        dismissLoadingDialog()
        ToastUtils.showShort("支付成功")
        finish()
    }

}
