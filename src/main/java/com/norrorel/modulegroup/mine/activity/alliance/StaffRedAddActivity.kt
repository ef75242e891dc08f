/*
 * Lets a user build a staff dividend entry from a title, a date, an amount and a grid of staff
 * members, each with a percentage share, then submits it and opens a payment popup. initData wires
 * up the grid, the date picker and the submit button, then asks the presenter for the store's
 * staff list. That list arrives in getStaffList and is kept in data for the picker popup. The
 * adapter's list is the shared state: real entries sit before one trailing placeholder tile, and
 * submit sends only the real ones. Once the presenter reports addSuccess, payment is shown, and
 * its completion closes the screen with result 1.
 */
package com.norrorel.modulegroup.mine.activity.alliance

import android.util.Log
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.blankj.utilcode.util.GsonUtils
import com.en.libcommon.action.StatusAction
import com.en.libcommon.widget.HintLayout
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.veltarix.lib_comm_pay.pop_pay.PayStorePopup
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.mine.adapter.StaffRedAddAdapter
import com.norrorel.modulegroup.mine.entity.StaffRedListEntity
import com.norrorel.modulegroup.mine.entity.StoreStaffEntity
import com.norrorel.modulegroup.mine.mvp.contract.StaffRedAddContract
import com.norrorel.modulegroup.mine.mvp.presenter.StaffRedAddPresenter
import com.norrorel.modulegroup.mine.popup.StaffRedAddPopup
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import java.util.Calendar
import java.util.HashMap

class StaffRedAddActivity : BaseMvpActivity<StaffRedAddContract.Model, StaffRedAddContract.View, StaffRedAddContract.Presenter>(), StaffRedAddContract.View, StatusAction {
    override fun getActivityLayoutId(): Int {
        return R.layout.activity_staff_red_add
    }

    override fun initData() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        val rcy = findViewById<RecyclerView>(R.id.rcy)
        rcy.layoutManager = GridLayoutManager(this, 4)
        rcy.adapter = mAdapter
        // Placeholder item at the end of the list acts as the "add" button
        var placeholder = StoreStaffEntity.DataBean()
        placeholder.icCheck = false
        val list = ArrayList<StoreStaffEntity.DataBean>()
        list.add(placeholder)
        mAdapter.setNewData(list)
        mAdapter.setOnItemClickListener { _, _, position ->
            if (position == mAdapter.data.size - 1) {
                if (data!!.data.size == 0){
                    showToast("你还未添加店员")
                }else{
                    popup = XPopup.Builder(this)
                            .asCustom(StaffRedAddPopup(this, data!!.data) { i, s ->
                                var dataBean = mAdapter.data.find {
                                    it.custom_uid == data!!.data[i].custom_uid
                                }
                                if (dataBean == null) {
                                    // The running total starts at the new share and adds each
                                    // tile's mobile value, which holds that member's share; the
                                    // placeholder's value is empty and is skipped. With tiles at
                                    // 30 and 50, a new share of 25 gives 105 and is refused, while
                                    // 20 gives exactly 100 and is accepted.
                                    var totalRatio = s
                                    mAdapter.data.forEach {
                                        if (!it.mobile.isNullOrEmpty()){
                                            totalRatio+=it.mobile.toInt()
                                        }
                                    }
                                    if (totalRatio>100){
                                        showToast("分红总比例不能超过100%")
                                        return@StaffRedAddPopup
                                    }
                                    val bean = StoreStaffEntity.DataBean()
                                    bean.custom_uid = data!!.data[i].custom_uid
                                    bean.mobile = s.toString()
                                    bean.nick_name = data!!.data[i].nick_name
                                    bean.icCheck = true
                                    // Inserting at size - 1 keeps the placeholder last, which both
                                    // the last-position check above and the size == 1 test in
                                    // submit rely on.
                                    mAdapter.data.add(mAdapter.data.size - 1, bean)
                                    mAdapter.notifyDataSetChanged()
                                    popup?.dismiss()

                                } else {
                                    showToast("请勿重复添加")
                                }
                            })
                    popup?.show()
                }

            }
        }
        // Any child view click removes the tile at that position; which child views are clickable
        // is set up outside this file.
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            mAdapter.data.removeAt(position)
            mAdapter.notifyDataSetChanged()
        }
        // The current moment is both the picker's lower bound and its initial selection, so
        // earlier days cannot be chosen.
        var selectedDate = Calendar.getInstance()


        val endDate = Calendar.getInstance()
        // This is the upper bound: January 1 (month index 0), one hundred years after the current
        // year. The picker therefore runs from now to that day.
        endDate[selectedDate[Calendar.YEAR] + 100, 0] = 1
        val pvTime = TimePickerBuilder(this, OnTimeSelectListener { date, _ ->
            val calendar = Calendar.getInstance()
            calendar.time = date
            val year = calendar[Calendar.YEAR] //获取年份
            // Calendar months are zero-based, so index 2 is shown as 3; no field is zero-padded.
            val month = calendar[Calendar.MONTH] + 1 //获取月份
            val day = calendar[Calendar.DATE] //获取日
            val txtSelectDate = findViewById<TextView>(R.id.txt_select_date)
            txtSelectDate.text = "$year-$month-$day"
        })
                .setType(booleanArrayOf(true, true, true, false, false, false))
                .setRangDate(selectedDate, endDate)
                .setDate(selectedDate)
                .setDecorView(window.decorView.findViewById<ViewGroup>(android.R.id.content)).build()
        findViewById<TextView>(R.id.txt_select_date).setOnClickListener {
            pvTime.show()
        }
        findViewById<TextView>(R.id.txt_pay).setOnClickListener {
           submit()
        }
        // The staff list is requested last; until getStaffList runs, data stays null.
        presenter.getData()
    }

    /**
     * Checks run in the order title, staff, date, amount, and only the first failure is shown. A
     * list size of 1 means only the placeholder is present, and the date counts as unchosen while
     * its text still equals the prompt string.
     */
    private fun submit() {
        val txtTitle = findViewById<EditText>(R.id.txt_title)
        val text = txtTitle.text.toString()
        if (text.isEmpty()) {
            showToast("请输入标题")
        }else if(mAdapter.data.size ==1 ){
            showToast("请添加员工")
        } else {
            val txtSelectDate = findViewById<TextView>(R.id.txt_select_date)
            if (txtSelectDate.text.toString() == "请选择日期") {
                showToast("请选择日期")
            } else {
                val txtMoney = findViewById<EditText>(R.id.txt_money)
                val text = txtMoney.text.toString()
                if (text.isEmpty()) {
                    showToast("请输入分红金额")
                } else {
                    // Only tiles with icCheck set, meaning added staff, go into the payload, each
                    // as c_uid plus r (its share), and GsonUtils encodes them as a JSON array.
                    val listData = ArrayList<HashMap<String, String>>()
                    (mAdapter.data).forEach {
                        if (it.icCheck){
                            val hashMap = HashMap<String, String>()
                            hashMap["c_uid"] = it.custom_uid.toString()
                            hashMap["r"] = it.mobile
                            listData.add(hashMap)
                        }
                    }
                    // Title, date and amount are read again from their views, and the date goes
                    // out in the same year-month-day text the picker wrote.
                    presenter.addStaffRed(
                        findViewById<EditText>(R.id.txt_title).text.toString(),
                        GsonUtils.toJson(listData),
                        findViewById<TextView>(R.id.txt_select_date).text.toString(),
                        findViewById<EditText>(R.id.txt_money).text.toString()
                    )
                }
            }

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

    override fun createPresenter(): StaffRedAddContract.Presenter {
        return StaffRedAddPresenter()
    }

    private val mAdapter: StaffRedAddAdapter by lazy {
        StaffRedAddAdapter()
    }
    /**
     * Kept so the selection callback can dismiss the popup after a successful add.
     */
    var popup :BasePopupView?=null
    /**
     * Staff list from the presenter; the picker popup shows it, and the callback's index points
     * into it.
     */
    var data:StoreStaffEntity?=null

    override fun loading() {
        showLoading()
    }

    override fun complete() {
        showComplete()
    }

    /**
     * The error view's retry repeats the staff list request, not the submit.
     */
    override fun error(error: String) {
        showError(error){
            presenter.getData()
        }
    }

    /**
     * Payment parameters take the amount field's current text and the new record's id as
     * old_order_id; the toast, setResult(1) and finish run only inside the popup's completion
     * callback.
     */
    override fun addSuccess(data: StaffRedListEntity.DataBean) {
        val hashMap = HashMap<String, String>()
        hashMap["money"] = findViewById<EditText>(R.id.txt_money).text.toString()
        hashMap["old_order_id"] = data.id.toString()
        hashMap["type"] = "100"
        Log.d("TAG0000", GsonUtils.toJson(hashMap))
        PayStorePopup(this, hashMap) {
            showToast("添加成功")
            setResult(1)
            finish()
        }.showPayPopup()
    }
    override fun getStaffList(data1: StoreStaffEntity) {
        this.data  =data1
    }

    override fun getHintLayout(): HintLayout {
        return findViewById(R.id.hint_layout)
    }
}
