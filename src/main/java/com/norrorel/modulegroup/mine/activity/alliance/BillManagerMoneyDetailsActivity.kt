/*
 * Loads a management fee bill by id through the presenter and renders the result in
 * getStartCargoList. Loading, completion and errors go to the StatusAction hint layout, and an
 * error offers a retry that repeats the same request. While the order still needs paying, the pay
 * button opens PayStorePopup, and after payment the bill is requested again so the screen shows
 * the new state.
 */
package com.norrorel.modulegroup.mine.activity.alliance

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.en.libcommon.action.StatusAction
import com.en.libcommon.popup.MessagePopup
import com.en.libcommon.widget.HintLayout
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.veltarix.lib_comm_pay.pop_pay.PayStorePopup
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.mine.entity.BillDetailsEntity
import com.norrorel.modulegroup.mine.mvp.contract.BillManagerMoneyDetailsContract
import com.norrorel.modulegroup.mine.mvp.presenter.BillManagerMoneyDetailsPresenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity

//管理费用详情
class BillManagerMoneyDetailsActivity : BaseMvpActivity<BillManagerMoneyDetailsContract.Model, BillManagerMoneyDetailsContract.View, BillManagerMoneyDetailsContract.Presenter>(), BillManagerMoneyDetailsContract.View, StatusAction {

    override fun getActivityLayoutId(): Int {
        return R.layout.activity_bill_manager_money_details
    }

    /**
     * Read from the intent on each access. A missing extra gives 0, which is still sent to the
     * presenter.
     */
    private val id: Int get() = intent.getIntExtra("id", 0)

    override fun initData() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.txt_details).setOnClickListener {
            startActivity(EarningsListActivity::class.java)
        }
        // The !! throws if no presenter exists yet. createPresenter supplies
        // BillManagerMoneyDetailsPresenter.
        presenter!!.getBillDetails(id)
    }

    override fun initEvent() {
        ImmersionBar.with(this).fitsSystemWindows(true).keyboardEnable(true).statusBarColor(R.color.color_ffffff).autoDarkModeEnable(true).init()
    }

    override fun createPresenter(): BillManagerMoneyDetailsContract.Presenter {
        return BillManagerMoneyDetailsPresenter()
    }

    override fun loading() {
        showLoading()
    }

    override fun complete() {
        showComplete()
    }

    override fun error(error: String) {
        // The retry action repeats the same getBillDetails(id) request.
        showError(error) { presenter!!.getBillDetails(id) }
    }

    /**
     * Called on each successful load, including reloads after payment, so every field and listener
     * is set again. pay_fee is shown as received, while the four profit figures get a "￥" prefix.
     */
    override fun getStartCargoList(data: BillDetailsEntity) {
        findViewById<TextView>(R.id.txt_money).text = data.pay_fee
        findViewById<TextView>(R.id.txt_bill_number).text = data.order_bn
        findViewById<TextView>(R.id.txt_bill_name).text = data.order_title
        findViewById<TextView>(R.id.txt_shop_name).text = data.reg_name

        findViewById<TextView>(R.id.txt_t_money).text = "￥" + data.join_fee_profit
        findViewById<TextView>(R.id.txt_m_money).text = "￥" + data.admin_fee_profit
        findViewById<TextView>(R.id.txt_f_money).text = "￥" + data.wholesale_profit
        findViewById<TextView>(R.id.txt_all_money).text = "￥" + data.total_profit

        findViewById<TextView>(R.id.txt_order_state).text = data.status_title
        findViewById<TextView>(R.id.txt_order_time).text = data.create_time

        findViewById<TextView>(R.id.txt_explain).setOnClickListener {
            val builder: XPopup.Builder = XPopup.Builder(this)
            // Each fee_state entry becomes one line of the popup message. An empty list gives an
            // empty message.
            val s: String = data.fee_state.joinToString("\n")
            builder.asCustom(MessagePopup(this, "管理费用", s)).show()
        }
        // Only order_status 1 shows the button, labelled with button_text. Any other status hides
        // it, so a reload after successful payment with a new status removes it.
        if (data.order_status == 1) {
            findViewById<TextView>(R.id.txt_pay).text = data.button_text
            findViewById<TextView>(R.id.txt_pay).setOnClickListener {
                goTop(data.pay_fee)
            }
        } else {
            findViewById<TextView>(R.id.txt_pay).visibility = View.GONE
        }
    }

    override fun getHintLayout(): HintLayout {
        return findViewById(R.id.hint_layout)
    }


    /**
     * Builds the payment request: money is the bill's pay_fee string, type is "67", shop_id is "1"
     * and old_order_id is this bill's id. On success it shows a toast and reloads the details.
     */
    private fun goTop(money: String) {
        val map: HashMap<String, String> = HashMap()
        map["money"] = money
        map["type"] = "67"
        map["shop_id"] = "1"
        map["old_order_id"] = id.toString()
        PayStorePopup(this, map) {
            showToast("支付成功")
            presenter!!.getBillDetails(id)
        }.showPayPopup()
    }
}
