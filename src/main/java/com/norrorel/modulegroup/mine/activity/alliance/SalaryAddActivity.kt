/*
 * Builds a salary entry: the user picks staff from a list the presenter loads, gives each an
 * amount, and sees the running total plus that total scaled by a ratio passed in the intent. The
 * grid always keeps a placeholder "add" cell last. Clicking it opens a popup of loaded staff, and
 * each chosen person is inserted before that cell. Submitting checks the title, staff and date,
 * then sends the checked rows as JSON. A successful add opens a payment popup whose callback
 * closes the screen.
 */
package com.norrorel.modulegroup.mine.activity.alliance

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.blankj.utilcode.util.GsonUtils
import com.en.libcommon.action.StatusAction
import com.en.libcommon.mvvm.ktx.singleClick
import com.en.libcommon.utils.NumberUtil
import com.en.libcommon.widget.HintLayout
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.veltarix.lib_comm_pay.pop_pay.PayStorePopup
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.mine.adapter.SalaryAddAdapter
import com.norrorel.modulegroup.mine.entity.SalaryAddEntity
import com.norrorel.modulegroup.mine.entity.StoreStaffEntity
import com.norrorel.modulegroup.mine.mvp.contract.SalaryAddContract
import com.norrorel.modulegroup.mine.mvp.presenter.SalaryAddPresenter
import com.norrorel.modulegroup.mine.popup.SalaryListAddPopup
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import kotlinx.android.synthetic.main.activity_salary_add.*
import java.util.Calendar
import java.util.HashMap

class SalaryAddActivity : BaseMvpActivity<SalaryAddContract.Model, SalaryAddContract.View, SalaryAddContract.Presenter>(),
    SalaryAddContract.View, StatusAction {
    /**
     * Stays null until the presenter delivers the staff list through getStaffData; the add-cell
     * click reads it with !!.
     */
    var data: StoreStaffEntity? = null
    private val mAdapter by lazy { SalaryAddAdapter() }
    override fun getActivityLayoutId() = R.layout.activity_salary_add
    var popup: BasePopupView?=null
    /**
     * Parses the "ratio" string extra each time it is called; with ratio "0.1" and a total of 500,
     * txt_ping shows 50.
     */
    fun getRatio(): Double {
        return intent.getStringExtra("ratio")!!.toDouble()
    }
    override fun initData() {
        iv_back.singleClick {
            finish()
        }

        rcy.layoutManager=GridLayoutManager(this,4)
        rcy.adapter=mAdapter
        // Placeholder add cell with icCheck false. add() only submits rows with icCheck true, so
        // it never reaches the request, and a list size of 1 means no staff were added.
        var dataBean = StoreStaffEntity.DataBean()
        dataBean.icCheck = false
        var list = arrayListOf<StoreStaffEntity.DataBean>()
        list.add(dataBean)
        mAdapter.setNewData(list)
        mAdapter.setOnItemClickListener { adapter, _, position ->
            // The last item is the "add staff" entry
            if (position == mAdapter.data.size - 1) {
                if (data!!.data.size == 0) {
                    showToast("你还未添加店员")
                } else {
                    popup = XPopup.Builder(this).asCustom(
                        SalaryListAddPopup(
                            this,
                            data!!.data,
                            { i, t ->
                                var flag = false
                                // Rejects a staff member whose custom_uid already appears in any
                                // grid row.
                                var existing = mAdapter.data.find {
                                    var data1 = data!!.data.get(i)
                                    it.custom_uid == data1.custom_uid
                                }
                                if (existing == null) {}
                                else{
                                    flag=true
                                }
                                if (flag) {
                                    showToast("请勿重复添加")
                                    return@SalaryListAddPopup
                                }
                                // The total is the new amount plus every existing row's amount;
                                // the placeholder has no amount and is skipped. Rows of 100 and
                                // 200 plus a new 50 give 350.
                                var money = t.toDouble()
                                mAdapter.data.forEach {
                                    var mobile = it.mobile
                                    if (!mobile.isNullOrEmpty()) {
                                        money += mobile!!.toDouble()
                                    }
                                }
                                txt_ping.text = NumberUtil.forMatDouble(getRatio() * money)
                                txt_money.text = NumberUtil.forMatDouble(money)
                                var bean = StoreStaffEntity.DataBean()
                                bean.custom_uid = data!!.data.get(i).custom_uid
                                // The entered amount is kept in the mobile field, and add() sends
                                // it under the key "a".
                                bean.mobile = t
                                bean.nick_name = data!!.data.get(i).nick_name
                                bean.icCheck = true
                                // Inserting at size - 1 keeps the add cell last, which the click
                                // handler relies on to recognise it.
                                mAdapter.data.add(mAdapter.data.size - 1, bean)
                                mAdapter.notifyDataSetChanged()
                                popup?.dismiss()

                            })
                    )
                    popup?.show()

                }

            } else {
                return@setOnItemClickListener
            }
        }
        // Child clicks remove the row, then rebuild both totals from the rows left, so an empty
        // grid shows 0.
        mAdapter.setOnItemChildClickListener { _, _, position ->
            mAdapter.data.removeAt(position)
            mAdapter.notifyDataSetChanged()
            var money: Double = 0.00
            mAdapter.data.forEach {
                var mobile = it.mobile
                if (!mobile.isNullOrEmpty()) {
                    money += mobile!!.toDouble()
                }
            }
            txt_ping.text = NumberUtil.forMatDouble(getRatio() * money)
            txt_money.text = NumberUtil.forMatDouble(money)
        }

        val selectedDate: Calendar = Calendar.getInstance()
        val endDate: Calendar = Calendar.getInstance()
        // The indexed set calls Calendar.set(year, month, day), so the picker range ends on
        // January 1 a hundred years ahead and starts today.
        endDate[
                selectedDate[Calendar.YEAR] + 100,
                0
        ] = 1
        val pvTime: TimePickerView = TimePickerBuilder(
            this,
            OnTimeSelectListener { date, _ ->
                var newDate = Calendar.getInstance()
                newDate.time = date
                val year = newDate[Calendar.YEAR]
                // Calendar.MONTH is zero-based, hence + 1; parts are not zero-padded, so March 5
                // shows as year-3-5.
                val month = newDate[Calendar.MONTH] + 1
                val day = newDate[Calendar.DAY_OF_MONTH]
                txt_select_date.text = ("$year-$month-$day")
            }
        )
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .setRangDate(selectedDate, endDate)
            .setDate(selectedDate)
            .setDecorView(
                window.decorView.findViewById<View>(
                    android.R.id.content
                ) as ViewGroup
            )
            .build()
        txt_select_date.setOnClickListener {
            pvTime.show()
        }
        txt_pay.setOnClickListener {
            add()
        }
        // The loading state is cleared by showComplete in getStaffData, or replaced by the error
        // view.
        showLoading()
        presenter.getStaffData()
    }

    private fun add() {
        // Checks run in order (title, staff, date), and only the first failing one shows a toast.
        if (txt_title.text.toString().trim().isEmpty()) {
            showToast("请输入标题")
            return
        }
        if (mAdapter.data.size == 1) {
            showToast("请添加员工")
            return
        }
        if (txt_select_date.text.toString().isEmpty()) {
            showToast("请选择日期")
            return
        }
        // Each checked row becomes a map of c_uid and amount, and the list is sent to the
        // presenter as a JSON array together with the title and date text.
        var lis = arrayListOf<HashMap<String, String>>()
        mAdapter.data.forEach {
            if (it.icCheck) {
                var map = HashMap<String, String>()
                map.put("c_uid", it.custom_uid.toString())
                map.put("a", it.mobile)
                lis.add(map)
            }
        }
        presenter.add(
            txt_title.text.toString(),GsonUtils.toJson(lis),txt_select_date.text.toString()
        )
    }

    override fun initEvent() {
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .keyboardEnable(true)
            .statusBarColor(R.color.color_ffffff)
            .autoDarkModeEnable(true)
            .init()
    }

    override fun createPresenter() = SalaryAddPresenter()

    /**
     * The error view's retry action only reloads the staff list.
     */
    override fun error(error: String) {
        showError(error) {
            presenter.getStaffData()

        }
    }
    /**
     * Payment uses the returned pay_fee and id with type "101". Only the payment callback sets
     * result 1 and finishes, so the screen stays open until it fires.
     */
    override fun addSuccess(data: SalaryAddEntity) {
        var map= hashMapOf<String, String>()
        map["money"]=data.pay_fee
        map["old_order_id"]=data.id
        map["type"]="101"
        PayStorePopup(this, map, {
            setResult(1)
            showToast("添加成功")
            finish()

        }).showPayPopup()

    }

    override fun getStaffData(data: StoreStaffEntity) {
        showComplete()
        this.data = data
    }

    override fun getHintLayout(): HintLayout {
        return hint_layout
    }
}
