/*
 * Shows one salary payout, identified by the "id" intent extra, and lets the user revoke it.
 * initData sets up the list and the cancel button, shows loading and asks the presenter for data.
 * The presenter answers through getData, error or cancelSuccess. getData turns the entity into a
 * flat list of text rows. cancelSuccess sets result code 1 and finishes, and SalaryListActivity
 * checks for that code to reload its list.
 */
package com.norrorel.modulegroup.mine.activity.alliance

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.en.libcommon.action.StatusAction
import com.en.libcommon.mvvm.ktx.singleClick
import com.en.libcommon.popup.ConfirmPopup
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.mine.adapter.StaffRedDetailsAdapter
import com.norrorel.modulegroup.mine.entity.SalaryDetailsEntity
import com.norrorel.modulegroup.mine.mvp.contract.SalaryDetailsContract
import com.norrorel.modulegroup.mine.mvp.presenter.SalaryDetailsPresenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import kotlinx.android.synthetic.main.activity_salary_details.*

class SalaryDetailsActivity : BaseMvpActivity<SalaryDetailsContract.Model,SalaryDetailsContract.View,SalaryDetailsContract.Presenter>(),SalaryDetailsContract.View,StatusAction{
    // This getter reads the intent on every access and returns 0 when the extra is absent.
    internal val id get() = intent.getIntExtra("id",0)
    private val mAdapter by lazy { StaffRedDetailsAdapter() }
    override fun initData() {
        iv_back.singleClick { finish() }
        rcy.layoutManager = LinearLayoutManager(this)
        rcy.adapter=mAdapter
        // presenter.cancel runs only from the popup's confirm callback, so tapping the button
        // alone revokes nothing.
        txt_cancel.setOnClickListener { XPopup.Builder(this).asCustom(
            ConfirmPopup(this,"温馨提示","是否撤销该薪资发放？"){
                presenter.cancel(id)
            }
        ).show() }
        showLoading()
        presenter.getData(id)
    }

    override fun initEvent() {
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .keyboardEnable(true)
            .statusBarColor(R.color.color_ffffff)
            .autoDarkModeEnable(true)
            .init()
    }

    override fun createPresenter()=SalaryDetailsPresenter()

    override fun getActivityLayoutId()= R.layout.activity_salary_details


    override fun error(error: String) {
        // The retry callback repeats the first load with the same id.
        showError(error){presenter.getData(id)}
    }

    override fun cancelSuccess() {
        showToast("撤销成功")
        // Result code 1 with request code 1 is the pair SalaryListActivity.onActivityResult checks
        // before reloading from page 1.
        setResult(1)
        finish()
    }

    override fun getData(data: SalaryDetailsEntity) {
        // Text rows for the summary and header, followed by the staff entries.
        val items= arrayListOf<String>()
        items.add("名称："+data.title)
        items.add("支付总金额（元）："+data.total_fee)
        items.add("平台金额（元）："+data.platform_fee)
        items.add("工资总金额（元）："+data.fee)
        items.add("分红日期："+data.do_date)
        items.add("员工工资详情：")
        items.addAll(data.staff)
        mAdapter.setNewData(items)
        // A can_revoke of 0 hides the cancel area, and any other value shows it.
        layout_cancel.visibility = if (data.can_revoke ==0)View.GONE else View.VISIBLE
        showComplete()
    }

    override fun getHintLayout()=hint_layout
}
