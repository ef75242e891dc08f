/*
 * Shows a top-up screen with two tabs. Tab 1 shows a pending order and lets the user pay its fee.
 * Tab 2 offers a grid of recharge amounts with a custom-amount cell at the end. initData wires the
 * views and asks the presenter for data, and the presenter answers through getAllianceInfo, which
 * stores the entity in mData, fills both grids and binds the pay button. One grid's adapter holds
 * the amounts; the other holds a matching list of 0/1 flags marking the selected cell. A custom
 * amount arrives through EventBus into baseMoney, and a successful payment in PayStorePopup
 * updates the screen in place.
 */
package com.norrorel.modulegroup.mine.activity.alliance

import android.content.Intent
import android.graphics.Typeface
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ToastUtils
import com.en.libcommon.action.StatusAction
import com.en.libcommon.mvvm.ktx.singleClick
import com.en.libcommon.provider.AgreementUtils
import com.en.libcommon.utils.NumberUtil
import com.en.libcommon.web.WebViewActivity
import com.en.libcommon.widget.HintLayout
import com.gyf.immersionbar.ImmersionBar
import com.veltarix.lib_comm_pay.pop_pay.PayStorePopup
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.mine.adapter.TopCenterAdapter
import com.norrorel.modulegroup.mine.adapter.TopCenterBGBGAdapter
import com.norrorel.modulegroup.mine.entity.AllianceMainEntity
import com.norrorel.modulegroup.mine.model.EventBusTopCenterModel
import com.norrorel.modulegroup.mine.mvp.contract.AllianceMainContract
import com.norrorel.modulegroup.mine.mvp.presenter.AllianceMainPresenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * des ：会员充值
 *
 */
class TopCenterActivity : BaseMvpActivity<AllianceMainContract.Model, AllianceMainContract.View, AllianceMainContract.Presenter>(), AllianceMainContract.View, StatusAction,
    View.OnClickListener {

    /**
     * 会员充值数据
     */
    private val adapter by lazy { TopCenterAdapter() }

    /**
     * 背景adapter
     */
    private val adapterBG by lazy { TopCenterBGBGAdapter() }

    /**
     * Current tab: 1 is the order tab and 2 is the top-up tab. It starts at 1, so updateTab(1)
     * does nothing until the user has switched to 2.
     */
    private var tag = 1

    /**
     * Amount passed to the pay popup; the pay click sets it just before calling goTop.
     */
    private var money = "0"
    override fun getActivityLayoutId(): Int {
        return R.layout.activity_top_center
    }

    /**
     * All-zero template with one flag per amount cell. It is copied back into the flags on every
     * item click to clear the old selection.
     */
    private val dataInit = mutableListOf<Int>()

    /**
     * Registers with EventBus before the first request so amount events reach onEventHxbTop;
     * onDestroy unregisters. Both grids use 3 columns, so each flag cell lines up with its amount
     * cell.
     */
    override fun initData() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        EventBus.getDefault().register(this)
        findViewById<RelativeLayout>(R.id.layout_bill).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.layout_top).setOnClickListener(this)
        findViewById<TextView>(R.id.txt_teamwork_agreement).setOnClickListener(this)
        findViewById<TextView>(R.id.txt_top_agreement).setOnClickListener(this)
        findViewById<TextView>(R.id.txt_details).setOnClickListener(this)
        findViewById<RecyclerView>(R.id.vip_top_rcy).layoutManager = GridLayoutManager(this, 3)
        findViewById<RecyclerView>(R.id.vip_top_rcy_bg).layoutManager = GridLayoutManager(this, 3)
        findViewById<RecyclerView>(R.id.vip_top_rcy).adapter = adapter
        findViewById<RecyclerView>(R.id.vip_top_rcy_bg).adapter = adapterBG
        presenter.getAllianceInfo()
    }

    /**
     * 充值
     */
    private fun goTop(type: String) {

        // money must be set before this call. The callback runs after payment succeeds. For type
        // "65" the paid amount is added to the shown balance, e.g. "100.00" + "50" gives 150.0
        // before NumberUtil formatting. The shown text must parse as a double. Any other type
        // marks the order finished (status 5) and hides the pay button.
        PayStorePopup(this@TopCenterActivity, hashMapOf("money" to money, "type" to type, "shop_id" to "1")) {
            if (type == "65") {
                showToast("充值成功")
                findViewById<TextView>(R.id.txt_money).text =
                    NumberUtil.forMatDouble(findViewById<TextView>(R.id.txt_money).text.toString().toDouble() + money.toDouble())
            } else {
                showToast("支付成功")
                mData!!.admin_order_info.order_status = 5
                mData!!.admin_order_info.status_title = "已完成"
                findViewById<TextView>(R.id.txt_bill_state).text = mData!!.admin_order_info.status_title
                findViewById<TextView>(R.id.txt_pay).visibility = View.GONE
            }


        }
            .showPayPopup()
    }

    /**
     * Switches tabs by changing font weight, underline visibility and which panel is shown. On tab
     * 1 the pay button is hidden when order_status is not 1; on tab 2 it is always made visible.
     * It reads mData, so getAllianceInfo must have run first.
     */
    private fun updateTab(i: Int) {
        if (i == tag) {
            return
        }
        tag = i
        findViewById<TextView>(R.id.txt_bill).typeface = Typeface.defaultFromStyle(if (tag == 1) Typeface.BOLD else Typeface.NORMAL)
        findViewById<TextView>(R.id.txt_top).typeface = Typeface.defaultFromStyle(if (tag == 2) Typeface.BOLD else Typeface.NORMAL)
        findViewById<View>(R.id.txt_bill_view).visibility = if (tag == 1) View.VISIBLE else View.INVISIBLE
        findViewById<View>(R.id.txt_top_view).visibility = if (tag == 2) View.VISIBLE else View.INVISIBLE
        findViewById<LinearLayout>(R.id.layout_pay_info).visibility = if (tag == 1) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.txt_details).visibility = if (tag == 1) View.VISIBLE else View.GONE
        findViewById<RelativeLayout>(R.id.layout_top_select).visibility = if (tag == 2) View.VISIBLE else View.GONE
        if (tag==1) {
            if (mData!!.admin_order_info.order_status != 1) {
                findViewById<TextView>(R.id.txt_pay).visibility = View.GONE
            }
        }else{
            findViewById<TextView>(R.id.txt_pay).visibility = View.VISIBLE
        }
    }

    override fun initEvent() {
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .keyboardEnable(true)
            .statusBarColor(R.color.color_ffffff)
            .autoDarkModeEnable(true)
            .init()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.layout_bill -> {
                updateTab(1)
            }
            R.id.layout_top -> {
                updateTab(2)
            }
            // Both agreement links fetch agreement "1" and differ only in the page title.
            R.id.txt_teamwork_agreement -> {
                AgreementUtils.instance.getAgreement("1", "") {
                    WebViewActivity.start(this, "代理商协议", it)
                }
            }
            R.id.txt_top_agreement -> {
                AgreementUtils.instance.getAgreement("1", "") {
                    WebViewActivity.start(this, "零钱包充值协议", it)
                }
            }
            // Opens the money details for the loaded order, passing its id as orderId; this needs
            // mData.
            R.id.txt_details -> {
                startActivity(Intent(this, BillManagerMoneyDetailsActivity::class.java)
                    .putExtra("orderId", mData!!.admin_order_info.id)
                )
            }
        }
    }

    override fun createPresenter(): AllianceMainContract.Presenter = AllianceMainPresenter()

    override fun loading() {
        showLoading()
    }

    override fun complete() {
        showComplete()
    }

    /**
     * The error view's retry action requests the info again.
     */
    override fun error(error: String) {
        showError(error) { presenter.getAllianceInfo() }
    }

    private var mData: AllianceMainEntity? = null
    override fun getAllianceInfo(data: AllianceMainEntity) {
        mData = data
        // Position of the last clicked amount cell, or -1 until one is clicked. Both listeners
        // below read it.
        var index = -1
        //每项的选中状态，0 未选中，1 选中
        val dataBG = mutableListOf<Int>()

        //最后添加 自定义项
        data.recharge_amount_list.add(AllianceMainEntity.RechargeAmountListBean())

        // One 0 flag per cell, including the appended custom cell; for example, 6 amounts give 7
        // flags.
        for (rechargeAmountListBean: AllianceMainEntity.RechargeAmountListBean in data.recharge_amount_list) {
            dataBG.add(0)
        }
        // dataInit keeps the unselected state that item clicks reset to.
        dataInit.addAll(dataBG)
        adapter.setNewData(data.recharge_amount_list)
        adapterBG.setNewData(dataBG)
        adapter.setOnItemClickListener { adapter, view, position ->
            index = position
            // Any cell except the last, custom one.
            if (position != dataBG.size - 1) {
                // If the custom cell was selected, the other branch changed its views by hand.
                // Resetting the amount data rebinds every cell to its normal look.
                val i = dataBG[dataBG.size - 1]
                if (i == 1) {
                    adapter.setNewData(data.recharge_amount_list)
                }
                // Reset all flags, then mark the clicked cell. For example, clicking position 2 of
                // 4 gives 0,0,1,0.
                dataBG.clear()
                dataBG.addAll(dataInit)
                dataBG[position] = 1
                adapterBG.setNewData(dataBG)
            } else {
                dataBG.clear()
                dataBG.addAll(dataInit)
                dataBG[position] = 1
                adapterBG.setNewData(dataBG)
                // Custom cell: swap its labels for the input field, then focus the field and open
                // the keyboard.
                view.findViewById<EditText>(R.id.top_more).visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.txt_tip).visibility = View.GONE
                view.findViewById<TextView>(R.id.txt_more).visibility = View.GONE
                view.findViewById<TextView>(R.id.txt_money).visibility = View.GONE
                //接下来获取焦点就可以了，并且软视盘弹出
                view.findViewById<EditText>(R.id.top_more).isFocusable = true;
                view.findViewById<EditText>(R.id.top_more).isFocusableInTouchMode = true;
                view.findViewById<EditText>(R.id.top_more).requestFocus()
                (view.findViewById<EditText>(R.id.top_more).context.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(
                    view.findViewById<EditText>(R.id.top_more),
                    0
                )
            }
        }

        // On tab 2 the amount comes from the chosen cell, or from baseMoney when the custom cell
        // is chosen, and is paid with type 65. On tab 1 the order fee is paid with type 67.
        findViewById<TextView>(R.id.txt_pay).singleClick {
            if (tag != 1) {
                Log.d("TAG", "下标目前位置$index")
                if (index == -1) {
                    ToastUtils.showShort("请选择充值金额")
                    return@singleClick
                } else if (index == dataBG.size - 1) {
                    // baseMoney holds whatever the last EventBus event delivered; an empty value
                    // means no amount was entered.
                    money = baseMoney
                    if (money.isEmpty()) {
                        ToastUtils.showShort("请输入充值金额")
                        return@singleClick
                    }
                } else {
                    money = data.recharge_amount_list[index].amount
                }
                goTop("65")
            } else {
                money = data.admin_order_info.pay_fee
                goTop("67")
            }
        }

        // Fills the order panel and the balance. After a type-65 payment, goTop parses txt_money
        // and adds the paid amount to it.
        findViewById<TextView>(R.id.txt_manager_money).text = data.admin_order_info.pay_fee
        findViewById<TextView>(R.id.txt_bill_remkae).text = data.admin_order_info.order_title
        findViewById<TextView>(R.id.txt_bill_time).text = data.admin_order_info.create_time
        findViewById<TextView>(R.id.txt_bill_number).text = data.admin_order_info.order_bn
        findViewById<TextView>(R.id.txt_bill_state).text = data.admin_order_info.status_title
        findViewById<TextView>(R.id.txt_money).text = data.balance

        // The pay button is hidden unless order_status is 1. After a type-67 payment, goTop sets
        // the status to 5 and hides the button.
        if (data.admin_order_info.order_status != 1) {
            findViewById<TextView>(R.id.txt_pay).visibility = View.GONE
        }

    }

    /**
     * The view StatusAction uses for the loading, complete and error states.
     */
    override fun getHintLayout(): HintLayout {
        return findViewById(R.id.hint_layout)
    }

    /**
     * 待充值
     */
    private var baseMoney = ""

    /**
     * Keeps the latest posted amount; the pay click reads it when the custom cell is selected.
     */
    @Subscribe
    fun onEventHxbTop(eventBusHxbTopModel: EventBusTopCenterModel) {
        baseMoney = eventBusHxbTopModel.money

    }

    /**
     * Unregisters the subscription made in initData.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)

    }
}
