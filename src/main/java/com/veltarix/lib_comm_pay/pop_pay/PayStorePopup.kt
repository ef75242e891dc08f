/*
 * Shows a full-screen checkout popup that lets the user pick a payment method and pay an order
 * described by the caller's payData map. On creation it loads the method list from PayViewModel
 * and selects the first entry. checkPayMethod turns the chosen PayTypeBean into a numeric
 * payMethod and switches the UI between password entry, SMS code entry and a plain pay button.
 * payEvent then writes pay_app_id, bank_id and ogpassword into payData and routes it to Alipay,
 * the generic storePay call or the UnionPay confirm step. Success on any route calls paySuccess
 * with actualMoney and dismisses, while WeChat results arrive separately through EventBus.
 */
package com.veltarix.lib_comm_pay.pop_pay

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.NumberUtils
import com.en.libcommon.showToast
import com.en.libcommon.bean.PayBean
import com.en.libcommon.dialog.TipDialog
import com.en.libcommon.entity.PayResultEntity
import com.en.libcommon.mvvm.config.ErrorState
import com.en.libcommon.mvvm.config.FinishState
import com.en.libcommon.mvvm.config.LoadState
import com.en.libcommon.sp.SpConstant
import com.en.libcommon.utils.AppManager
import com.en.libcommon.utils.encryptMD5ToLowerCase
import com.en.libcommon.widget.PayPassWordEditText
import com.google.gson.Gson
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.FullScreenPopupView
import com.veltarix.lib_comm_pay.PayViewModel
import com.veltarix.lib_comm_pay.R
import com.veltarix.lib_comm_pay.bean.PayStoreBean
import com.veltarix.lib_comm_pay.bean.PayTypeBean
import com.veltarix.lib_comm_pay.bean.WxBean
import com.norrorel.lib_keyboard.KingKeyboard
import com.norrorel.lib_keyboard.KingKeyboardView
import com.xx.anypay.XxAnyPay
import com.xx.anypay.XxAnyPayResultCallBack
import com.xx.baseuilibrary.dialog.LoadingDialog
import com.xx.baseuilibrary.util.drawable
import com.xx.baseuilibrary.util.setSpannableStringClick
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The context must be an AppCompatActivity, because several members cast it to get the ViewModel
 * and the lifecycle owner for every observe call. payData is changed in place, so the caller's map
 * ends up holding the last pay_app_id, bank_id, ogpassword and money written here.
 */
@SuppressLint("ViewConstructor")
class PayStorePopup(
    /**
     * 上下文
     */
    context: Context,
    /**
     * 组装数据
     */
    private val payData: HashMap<String, String>,
    /**
     * 回调 返回的支付金额
     */
    private val paySuccess: (String) -> Unit
) : FullScreenPopupView(context) {

    /**
     * Shown on LoadState and hidden on FinishState by the two state observers below.
     */
    private val mLoadingDialog: LoadingDialog by lazy {
        LoadingDialog(context).apply {
            setMessage("加载中,请稍等...")
        }
    }

    /**
     * List of banks and methods; initData fills its adapter and takes its first entry as the
     * default choice.
     */
    private val payBankPopup by lazy { PayBankCartListPopup(context) { dismiss() } }

    private val inputPassWordKeyboard: KingKeyboard by lazy {
        // The cast result is unused; it only makes construction fail with ClassCastException when
        // the context is not an Activity.
        context as Activity
        KingKeyboard(context, findViewById<LinearLayout>(R.id.llKeyBoardParentView))
    }

    /**
     * Styles the keyboard's existing config. It stays null if the keyboard has none, and
     * keyBoardConfig then throws on its !! .
     */
    private val inputPassWordKeyBoardConfig: KingKeyboardView.Config? by lazy {
        inputPassWordKeyboard.keyboardViewConfig?.apply {
            this.setKeyBackground(resources.getDrawable(R.drawable.select_password_keyboard))
            this.setKeyTextColor(Color.BLACK)
            this.setKeyTextSize(ConvertUtils.dp2px(18f))
            this.setLabelTextSize(ConvertUtils.dp2px(18f))
            this.setDeleteDrawable(resources.getDrawable(R.mipmap.ic_new_clear))
            this.setSpecialKeyBackground(resources.getDrawable(R.drawable.shape_efedee))
        }
    }

    internal val mPayUtil: XxAnyPay by lazy {
        XxAnyPay(context)
    }

    //银行卡id
    private var bankId = ""

    //付款方式
    private var payMethod = -1

    //实际付款金额
    internal var actualMoney: String = ""

    //银联发送验证码回调返回的数据
    private var bean: PayStoreBean? = null

    /**
     * Shown when no payment password is stored. Button index 1 opens the reset-password route, and
     * any other choice just closes the dialog.
     */
    private val tipDialog: TipDialog by lazy {
        TipDialog(context, "你还没设置支付密码,还去设置吧", "取消", "去设置") {
            if (it == 1) {
                ARouter.getInstance().build("/main/ResetPayPasswordActivity").navigation()
            }
        }
    }

    /**
     * Scoped to the hosting activity, so its LiveData outlives this popup; onDismiss therefore
     * removes the observers that onCreate attaches.
     */
    private val mViewModule: PayViewModel by lazy {
        ViewModelProvider(context as AppCompatActivity)[PayViewModel::class.java]
    }

    /**
     * Tracks the storePay request. FinishState also clears the password box, so the next attempt
     * starts from an empty entry. An ErrorState only shows its message when one is present.
     */
    private val storePayStateObserver = Observer<Any?> {
        when (it) {
            LoadState -> mLoadingDialog.show()
            is ErrorState -> it.errorMsg?.let { msg -> context.showToast(msg) }
            FinishState -> {
                mLoadingDialog.dismiss()
                findViewById<PayPassWordEditText>(R.id.payPassWordEditText).clearText()
            }
            else -> {
            }
        }
    }

    /**
     * Handles the UnionPay resend request the same way, except that errors are ignored without any
     * message.
     */
    private val unionResendCodeStateObserver = Observer<Any?> {
        when (it) {
            LoadState -> mLoadingDialog.show()
            is ErrorState -> return@Observer
            FinishState -> {
                mLoadingDialog.dismiss()
                findViewById<PayPassWordEditText>(R.id.payPassWordEditText).clearText()
            }
            else -> {
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Guarded because EventBus throws when the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        initData()
        val name = payData["payName"]
        val money = payData["money"]
        // A missing or empty type defaults to "4" before any request reads the map.
        if (payData["type"].isNullOrEmpty()) {
            payData["type"] = "4"
        }
        keyBoardConfig()
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.tvPayName).text = name
        findViewById<TextView>(R.id.tvPayMoney).text = "￥${NumberUtils.format(money!!.toDouble(), 2)}"
        findViewById<RelativeLayout>(R.id.rlPayMethod).setOnClickListener {
            showBankListPopup()
        }
        // A complete entry submits at once with the typed text. That text is the payment password
        // for methods 4 to 8 and the SMS code for UnionPay.
        findViewById<PayPassWordEditText>(R.id.payPassWordEditText).setOnTextChangeListener { s, isComplete ->
            if (isComplete) {
                payEvent(s)
            }
        }
        // This button is visible only for Alipay and WeChat, which need no typed text, so it
        // passes null.
        findViewById<TextView>(R.id.tvPay).setOnClickListener { payEvent(null) }
        // Both observers are bound to the activity lifecycle and would stay attached after the
        // popup closes if onDismiss did not remove them.
        mViewModule.storePayStateAction.observe(context as AppCompatActivity, storePayStateObserver)
        mViewModule.unionResendCodeStateAction.observe(context as AppCompatActivity, unionResendCodeStateObserver)
    }

    /**
     * 获取支付方式列表
     */
    private fun initData() {
        val payModuleData = hashMapOf("type" to "1", "pay" to "3")
        mViewModule.getPayModule(payModuleData).observe(context as AppCompatActivity) { data ->
            payBankPopup.setAdapterData(data)
            // The first entry becomes the default method, so the returned list must hold at least
            // one entry or the index throws.
            checkPayMethod(payBankPopup.getAdapterData()[0])
        }
    }

    /**
     * 配置键盘
     */
    private fun keyBoardConfig() {
        inputPassWordKeyboard.setKeyboardCustom(R.xml.keyboard_input_password)
        inputPassWordKeyboard.setBackgroundResource(R.drawable.ic_keyboard_bg)
        // Replaces the keyboard's config with the styled one; a null config makes the !! throw.
        inputPassWordKeyboard.keyboardViewConfig = inputPassWordKeyBoardConfig!!
        inputPassWordKeyboard.setVibrationEffectEnabled(true)
        inputPassWordKeyboard.register(findViewById<PayPassWordEditText>(R.id.payPassWordEditText), KingKeyboard.KEYBOARD_CUSTOM)
    }

    /**
     * 支付
     */
    private fun payEvent(password: String?) {
        // bank_id is written on every attempt and holds the last card chosen, or an empty string
        // if none was chosen. The initial payMethod of -1 matches no branch, so a tap before any
        // method is selected does nothing.
        payData["bank_id"] = bankId
        when (payMethod) {
            1 -> {
                //支付宝
                payData["ogpassword"] = ""
                payData["pay_app_id"] = "alipay"
                storeAliPay(payData)
            }
            2 -> {
                //微信支付
                payData["ogpassword"] = ""
                payData["pay_app_id"] = "wxpay"
                pay(payData)
            }
            3 -> {
                //银联
                payData["ogpassword"] = ""
                payData["pay_app_id"] = "unionpay"
                //确认
                bean?.let {
                    mViewModule.unionConfirm(it.orderid ?: "", it.agreeid ?: "", password ?: "")
                        .observe(context as AppCompatActivity) {
                            // Each value emitted by the confirm call reports success and closes
                            // the popup.
                            paySuccess(actualMoney)
                            dismiss()
                        }
                }
            }
            // Methods 4 to 8 share one shape: a pay_app_id equal to the PayTypeBean value that
            // selected them, the hashed password, and then pay().
            4 -> {
                //余额支付
                payData["pay_app_id"] = "bean"
                payData["ogpassword"] = password.encryptMD5ToLowerCase()
                pay(payData)
            }
            5 -> {
                //钱包
                payData["pay_app_id"] = "balance"
                payData["ogpassword"] = password.encryptMD5ToLowerCase()
                pay(payData)
            }
            6 -> {
                //收款码钱包
                payData["pay_app_id"] = "collection_code_balance"
                payData["ogpassword"] = password.encryptMD5ToLowerCase()
                pay(payData)
            }
            7 -> {
                //积分支付
                payData["pay_app_id"] = "shop_vip_coin"
                payData["ogpassword"] = password.encryptMD5ToLowerCase()
                pay(payData)
            }
            8 -> {
                //商盟爱心币支付
                payData["pay_app_id"] = "alliance_balance"
                payData["ogpassword"] = password.encryptMD5ToLowerCase()
                pay(payData)
            }
        }

    }

    /**
     * 支付宝支付
     */
    private fun storeAliPay(hashMap: HashMap<String, String>) {
        // Alipay charges actualMoney, while pay() uses payData money. Both hold the same amount,
        // because checkPayMethod copies money into actualMoney on every selection.
        hashMap["money"] = actualMoney
        // A payType entry in payData switches the request from the store endpoint to the order
        // endpoint. Either result is passed to openAliPay.
        val aliPay = if (payData["payType"].isNullOrEmpty()) {
            mViewModule.storeAliPay(hashMap)
        } else {
            mViewModule.payAliOrder(hashMap)
        }
        aliPay.observe(context as AppCompatActivity) {
            // The SDK callback decides success here. A failure only shows the error text and
            // leaves the popup open for another try.
            mPayUtil.openAliPay(it, object : XxAnyPayResultCallBack {
                override fun onPayFiale(error: String?) {
                    error?.let { context.showToast(it) }
                }

                override fun onPaySuccess() {
                    paySuccess(actualMoney)
                    //支付成功
                    dismiss()
                }
            })
        }
    }

    /**
     * 监听 EventBus 用来获取 微信支付结果
     **/
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getWxPayResult(payResultEntity: PayResultEntity?) {
        // Runs on the main thread for any PayResultEntity posted while this popup is registered,
        // whatever method is selected. "1" means success, "0" and "2" show a failure toast, and
        // any other value is ignored.
        if (payResultEntity == null) return
        //判断支付结果
        when (payResultEntity.pay_result) {
            "1" -> {
                paySuccess(actualMoney)
                //支付成功
                dismiss()
            }
            "0", "2" -> {
                context.showToast("支付失败")
            }
        }
    }

    /**
     * 微信支付
     */
    private fun wxPay(wxBean: WxBean) {
        // The whole WxBean is serialized as the payment payload. onPaySuccess does nothing, so in
        // this class a WeChat payment reaches paySuccess only through getWxPayResult.
        mPayUtil.openWxPay(wxBean.appId, Gson().toJson(wxBean), object : XxAnyPayResultCallBack {
            override fun onPayFiale(error: String?) {
                error?.let { context.showToast(it) }
            }

            override fun onPaySuccess() {

            }
        })
    }

    /**
     * 根据支付方式判断支付
     */
    private fun pay(hashMap: HashMap<String, String>) {
        // money must be present in payData or the !! throws.
        hashMap["money"] = payData["money"]!!
        // Subtracting the key logs a copy of the request that leaves out the hashed password.
        Log.d("TAG111", GsonUtils.toJson(hashMap - "ogpassword"))
        mViewModule.storePay(hashMap).observe(context as AppCompatActivity) {
            // A null response clears the password box and keeps the popup open for another
            // attempt.
            if (it == null) {
                findViewById<PayPassWordEditText>(R.id.payPassWordEditText).clearText()
                return@observe
            }
            when (payMethod) {
                2 -> {
                    // Round-trips the untyped response through JSON to read it as a PayBean, then
                    // copies its fields into the WxBean that the SDK call needs.
                    val payBean = GsonUtils.fromJson(GsonUtils.toJson(it), PayBean::class.java)
                    val wxBean = WxBean(
                        payBean.appid,
                        payBean.partnerid,
                        payBean.prepayid,
                        payBean.packageX,
                        payBean.timestamp,
                        payBean.noncestr,
                        payBean.sign
                    )
                    wxPay(wxBean)
                }
                // For the balance-type methods, a non-null storePay response means the payment is
                // complete.
                4, 5, 6, 7, 8 -> {
                    paySuccess(actualMoney)
                    //支付成功
                    dismiss()
                }
            }
        }
    }

    /**
     * 检查支付方式
     */
    @Subscribe
    fun checkPayMethod(data: PayTypeBean?) {
        // Also an EventBus subscriber, so any PayTypeBean posted while registered reselects the
        // method, in the same way initData selects the first list entry.
        if (data == null) return
        // Each selection resets actualMoney to the order amount and empties the input box, so a
        // half-typed entry does not carry over to another method.
        actualMoney = payData["money"].toString()
        findViewById<PayPassWordEditText>(R.id.payPassWordEditText).setText(null as CharSequence?)

        // Cards show the bank name and account; other methods show their title.
        if (data.bank_account.isNullOrEmpty()) {
            findViewById<TextView>(R.id.tvPayMethod).text = data.title
        } else {
            findViewById<TextView>(R.id.tvPayMethod).text =
                "${data.bankname} (${data.bank_account})"
        }

        // value picks both the icon and payMethod: balance 5, bean 4, collection_code_balance 6,
        // shop_vip_coin 7, alliance_balance 8, alipay 1, wxpay 2. Any other value, including an
        // empty one, is treated as a bank card.
        when (data.value) {
            //钱包
            "balance" -> {
                findViewById<TextView>(R.id.tvPayMethod).drawable(
                    drawableLeft = context.resources.getDrawable(com.en.libcommon.R.mipmap.ic_balance),
                    drawableRight = context.resources.getDrawable(R.drawable.icon_back_r)
                )
                payMethod = 5
                localPayment()
            }
            "bean" -> {
                findViewById<TextView>(R.id.tvPayMethod).drawable(
                    drawableLeft = context.resources.getDrawable(com.en.libcommon.R.mipmap.ic_bean),
                    drawableRight = context.resources.getDrawable(R.drawable.icon_back_r)
                )
                payMethod = 4
                localPayment()
            }
            //收款码钱包
            "collection_code_balance" -> {
                // Unlike drawable(), this helper sizes the left icon to a fixed 25dp square.
                findViewById<TextView>(R.id.tvPayMethod).drawableWeChatPay(
                    drawableLeft = context.resources.getDrawable(R.mipmap.ic_pay_qrcode),
                    drawableRight = context.resources.getDrawable(R.drawable.icon_back_r)
                )
                payMethod = 6
                localPayment()
            }
            //积分支付
            "shop_vip_coin" -> {
                findViewById<TextView>(R.id.tvPayMethod).drawable(
                    drawableLeft = context.resources.getDrawable(com.en.libcommon.R.mipmap.ic_balance),
                    drawableRight = context.resources.getDrawable(R.drawable.icon_back_r)
                )
                payMethod = 7
                localPayment()
            }
            //商盟爱心币支付
            "alliance_balance" -> {
                findViewById<TextView>(R.id.tvPayMethod).drawable(
                    drawableLeft = context.resources.getDrawable(com.en.libcommon.R.mipmap.ic_balance),
                    drawableRight = context.resources.getDrawable(R.drawable.icon_back_r)
                )
                payMethod = 8
                localPayment()
            }
            //支付宝
            "alipay" -> {
                findViewById<TextView>(R.id.tvPayMethod).drawable(
                    drawableLeft = context.resources.getDrawable(com.en.libcommon.R.mipmap.ic_ali),
                    drawableRight = context.resources.getDrawable(R.drawable.icon_back_r)
                )
                payMethod = 1
                weChatAliPayment()
            }
            //微信支付
            "wxpay" -> {
                findViewById<TextView>(R.id.tvPayMethod).drawableWeChatPay(
                    drawableLeft = context.resources.getDrawable(com.en.libcommon.R.mipmap.ic_wechat),
                    drawableRight = context.resources.getDrawable(R.drawable.icon_back_r)
                )
                payMethod = 2
                weChatAliPayment()
            }
            //银联支付
            else -> unionPayPayment(data)
        }
    }

    /**
     * 检查是否 设置支付密码
     */
    private fun checkInputPassword() {
        // Without a stored payment password, the payment popup is closed and the tip dialog offers
        // to set one.
        if (!SpConstant.hasPayPwd()) {
            tipDialog.show()
            dismiss()
        }
    }

    /**
     * 微信支付 支付宝
     */
    private fun weChatAliPayment() {
        // Hides the password box and the custom keyboard and shows the pay button, since these
        // channels need no typed input.
        findViewById<PayPassWordEditText>(R.id.payPassWordEditText).visibility = View.GONE
        inputPassWordKeyboard.hide()
        findViewById<TextView>(R.id.tvTitle).text = "付款金额"
        findViewById<TextView>(R.id.tvPay).visibility = View.VISIBLE
    }

    /**
     * 本地付款
     */
    private fun localPayment() {
        findViewById<PayPassWordEditText>(R.id.payPassWordEditText).visibility = View.VISIBLE
        findViewById<PayPassWordEditText>(R.id.payPassWordEditText).setInputMode(1)
        inputPassWordKeyboard.viewFocus(findViewById<PayPassWordEditText>(R.id.payPassWordEditText))
        findViewById<TextView>(R.id.tvTitle).text = "请输入支付密码"
        findViewById<TextView>(R.id.tvPay).visibility = View.GONE
        checkInputPassword()
    }

    /**
     * 选择银联支付
     */
    private fun unionPayPayment(data: PayTypeBean) {
        findViewById<TextView>(R.id.tvPayMethod).drawable(
            drawableLeft = context.resources.getDrawable(com.en.libcommon.R.mipmap.ic_bank),
            drawableRight = context.resources.getDrawable(R.drawable.icon_back_r)
        )
        // Bank entries must carry bank_id; the !! throws otherwise.
        bankId = data.bank_id!!
        findViewById<PayPassWordEditText>(R.id.payPassWordEditText).visibility = View.VISIBLE
        findViewById<PayPassWordEditText>(R.id.payPassWordEditText).setInputMode(4)
        findViewById<TextView>(R.id.tvTitle).text = "请输入验证码(点击重发)"
        // Only the "(点击重发)" part of the title is colored and clickable, and tapping it asks for a
        // new code.
        findViewById<TextView>(R.id.tvTitle).setSpannableStringClick(
            "(点击重发)",
            Color.parseColor("#f5c400")
        ) { reSendUnionCode() }
        findViewById<TextView>(R.id.tvPay).visibility = View.GONE
        payMethod = 3
        // Asking for the code on selection stores the returned order data in bean, which both
        // confirm and resend depend on.
        sendUnionCode()
    }

    /**
     * 获取 银联验证码
     */
    private fun sendUnionCode() {
        // Writes the same UnionPay fields that payEvent writes later, so the request is built from
        // the current payData.
        payData["bank_id"] = bankId
        payData["ogpassword"] = ""
        payData["pay_app_id"] = "unionpay"
        mViewModule.unionPayStore(payData).observe(context as AppCompatActivity) {
            bean = it
        }
    }

    /**
     * 重新获取 银联 验证码
     */
    private fun reSendUnionCode() {
        // Does nothing until the first code request has returned a bean.
        bean?.let {
            mViewModule.unionResendCode(it.orderid ?: "", it.agreeid ?: "")
                .observe(context as AppCompatActivity) {
                    context.showToast("验证码已重新发送")
                }
        }
    }

    override fun onDismiss() {
        //payResultUrl 为 "-1" 时关闭当前界面
        if (payData["payResultUrl"] == "-1") {
            AppManager.getAppManager().finishActivity()
        }
        // Releases the keyboard, detaches the activity-scoped observers and unregisters from
        // EventBus before the superclass finishes dismissing.
        inputPassWordKeyboard.onDestroy()
        mViewModule.storePayStateAction.removeObserver(storePayStateObserver)
        mViewModule.unionResendCodeStateAction.removeObserver(unionResendCodeStateObserver)
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDismiss()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The isRegistered guard means that unregistering again after onDismiss has no effect.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }


    override fun getImplLayoutId(): Int {
        return R.layout.pay_store_popup
    }

    /**
     * 展示显示 支付 界面
     */
    fun showPayPopup() {
        // The entry point for showing the popup. Touches outside do not close it, and
        // autoFocusEditText(false) stops XPopup from focusing an edit text by itself; localPayment
        // gives focus through the custom keyboard instead.
        XPopup.Builder(context).dismissOnTouchOutside(false).hasShadowBg(true)
            .autoFocusEditText(false).asCustom(this).show()
    }

    /**
     * 选择支付银行弹窗
     */
    private fun showBankListPopup() {
        // Opens the method list over this popup; touches outside do not close it.
        XPopup.Builder(context).dismissOnTouchOutside(false).asCustom(payBankPopup).show()
    }

    private fun TextView.drawableWeChatPay(
        drawableLeft: Drawable,
        drawableRight: Drawable
    ) {
        // setCompoundDrawables draws only within the bounds set here, so the left icon becomes a
        // 25dp square and the right arrow keeps its intrinsic size.
        drawableLeft.setBounds(0, 0, ConvertUtils.dp2px(25f), ConvertUtils.dp2px(25f))
        drawableRight.setBounds(
            0,
            0,
            drawableRight.intrinsicWidth,
            drawableRight.intrinsicHeight
        )
        setCompoundDrawables(
            drawableLeft,
            null,
            drawableRight,
            null
        )
    }
}
