/*
 * Shows the open-shop introduction screen. initData asks the presenter for the explanation
 * content, and the presenter answers through getDataSuccess, which fills the list and the header
 * text. initView sets up a transparent, dark-icon status bar, a list with dividers, and a visible
 * right-hand "help" action that opens a hint dialog. Commit only moves on to the information form
 * when the agreement checkbox is ticked. The explanation link fetches the agreement and opens what
 * it returns in a web view.
 */
package com.norrorel.modulemain.home.activity

import android.graphics.Color
import android.view.View

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.norrorel.modulemain.R
import com.norrorel.modulemain.home.adapter.OpenShopAdapter
import com.norrorel.modulemain.home.entity.ShopExplainEntity
import com.norrorel.modulemain.home.mvp.contract.OpenShopContract
import com.norrorel.modulemain.home.mvp.presenter.OpenShopPresenter
import com.norrorel.modulemain.home.widget.OpenShopHintDialog
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseuilibrary.util.setWidthHeight

import com.en.libcommon.web.WebViewActivity
import com.en.libcommon.provider.AgreementUtils

import kotlinx.android.synthetic.main.activity_open_shop.*

class OpenShopActivity : BaseMvpActivity<OpenShopContract.Model, OpenShopContract.View, OpenShopContract.Presenter>(), OpenShopContract.View {
    // Both are lazy, so they are built on first access, after the base activity has set mContext.
    private val mDialog by lazy { OpenShopHintDialog(mContext) }
    private val mAdapter by lazy { OpenShopAdapter() }
    override fun getActivityLayoutId(): Int {
        return R.layout.activity_open_shop
    }

    override fun initData() {
        presenter.getData()
    }

    override fun initView() {
        super.initView()
        tv_tab_title.text = "我要开店"
        //动态沉浸式
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        BarUtils.setStatusBarLightMode(this, true) //true 白底黑字

        //全面屏
        //init the layout parameters.
        view_status_bar.setBackgroundResource(R.color.title_background)
        // The spacer is sized to the full screen width and the status bar height, so the title bar
        // sits below the transparent status bar.
        view_status_bar.setWidthHeight(ScreenUtils.getScreenWidth(), BarUtils.getStatusBarHeight())
        rl_del_bar.setBackgroundResource(R.color.title_background)

        tv_right.visibility = View.VISIBLE
        tv_right.text = "填写帮助"
        rv_data.layoutManager = LinearLayoutManager(mContext)
        rv_data.addItemDecoration(DividerItemDecoration(this,DividerItemDecoration.VERTICAL))
        // Binding here attaches the adapter to rv_data once; later calls to setNewData only swap
        // its list.
        mAdapter.bindToRecyclerView(rv_data)
    }

    override fun initEvent() {
        iv_back.setOnClickListener {
            finish()
        }
        tv_commit.setOnClickListener {
            // STATUS_NO_FILL tells the form to start as a fresh, unfilled application. If the box
            // is unticked, the user only gets a toast.
            if (cb_is.isChecked) OpenShopInformationActivity.start(this, ApplyRecordActivity.STATUS_NO_FILL)
            else ToastUtils.showShort("请阅读并同意《示例平台开店说明》")
        }
        tv_right.setOnClickListener {
            mDialog.show()
        }
        tv_explain.setOnClickListener {
            // The callback's value is handed straight to the web view with the explanation title.
            AgreementUtils.instance.getAgreement("2", "open_shop_instruction") {
                WebViewActivity.start(mContext, "开店说明", it)
            }

        }
    }

    override fun createPresenter(): OpenShopContract.Presenter {
        return OpenShopPresenter()
    }

    // A null result leaves the list, title and description exactly as they were.
    override fun getDataSuccess(data: ShopExplainEntity?) {
        if (data != null) {
            mAdapter.setNewData(data.list)
            tv_title.text = data.title
            tv_desc.text = data.desc
        }
    }
}
