/*
 * Shows one staff dividend record, identified by the "id" intent extra, and lets the user revoke
 * it. initData sets up the list and buttons, shows the loading state and asks the presenter for
 * the record. The presenter answers through getData or error, which switch the hint layout to the
 * content or to a retryable error. Revoking goes through a confirmation popup and then
 * presenter.cancel. cancelSuccess then reports result code 1 and closes the screen.
 */
package com.norrorel.modulegroup.mine.activity.alliance

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.en.libcommon.action.StatusAction
import com.en.libcommon.popup.ConfirmPopup
import com.en.libcommon.widget.HintLayout
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.mine.adapter.StaffRedDetailsAdapter
import com.norrorel.modulegroup.mine.entity.StaffRedDetailsEntity
import com.norrorel.modulegroup.mine.mvp.contract.StaffRedDetailsContract
import com.norrorel.modulegroup.mine.mvp.presenter.StaffRedDetailsPresenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import kotlinx.android.synthetic.main.activity_staff_red_details.*

/**
 * 员工分红记录详情
 */
class StaffRedDetailsActivity : BaseMvpActivity<StaffRedDetailsContract.Model, StaffRedDetailsContract.View, StaffRedDetailsContract.Presenter>(),
    StaffRedDetailsContract.View ,StatusAction {

    private val mAdapter by lazy { StaffRedDetailsAdapter() }
    override fun getActivityLayoutId(): Int  = R.layout.activity_staff_red_details

    // Falls back to 0 when the extra is absent; the same id is used for the first load, the retry
    // and the revoke request.
    fun getId():Int = intent.getIntExtra("id",0)

    override fun initData() {
        iv_back.setOnClickListener { finish() }

        rcy.layoutManager = LinearLayoutManager(this)
        rcy.adapter = mAdapter

        txt_cancel.setOnClickListener {
            val popup = XPopup.Builder(this)
                .asCustom(ConfirmPopup(this,"温馨提示","是否撤销该分红？"){
                    presenter.cancel(getId())
                })
            popup.show()
        }

        // The loading state stays until getData calls showComplete or error shows the retry view.
        showLoading()
        presenter.getData(getId())
    }

    override fun initEvent() {
        ImmersionBar.with(this).fitsSystemWindows(true)
            .keyboardEnable(true)
            .statusBarColor(R.color.color_ffffff)
            .autoDarkModeEnable(true)
            .init()
    }

    override fun createPresenter(): StaffRedDetailsContract.Presenter = StaffRedDetailsPresenter()

    override fun error(error: String) {
        // The retry callback repeats the same load with the same id.
        showError(error){
            presenter.getData(getId())
        }
    }

    override fun cancelSuccess() {
        showToast("撤销成功")
        // Result code 1 tells a caller waiting for a result that the record was revoked.
        setResult(1)
        finish()
    }

    override fun getData(data: StaffRedDetailsEntity) {
        // The four header lines always come before the staff rows; all rows are text.
        val list = arrayListOf<String>()
        list.add("名称："+ data.title)
        list.add("分红总金额（元）："+ data.amount)
        list.add("分红日期："+ data.bonus_date)
        list.add("员工分红详情：")
        list.addAll(data.staff)
        mAdapter.setNewData(list)
        // Only a can_revoke of 0 hides the cancel bar; any other value, such as 1, shows it.
        layout_cancel.visibility = if (data.can_revoke == 0) View.GONE else View.VISIBLE
        showComplete()
    }

    override fun getHintLayout(): HintLayout = hint_layout

}
