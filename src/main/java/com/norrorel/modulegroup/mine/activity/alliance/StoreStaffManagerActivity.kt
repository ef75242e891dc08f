/*
 * Shows a paged list of store staff and lets the user remove a staff member after confirming, open
 * a staff member's detail screen, or go to the add screen. The presenter delivers each page to
 * getData. The page field records which page was last requested, and getData uses it to decide
 * whether the results replace the list or are appended to it. Returning from the add screen with
 * result code 1 reloads the list from page 1. Tapping the error state retries the last requested
 * page.
 */
package com.norrorel.modulegroup.mine.activity.alliance

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.en.libcommon.action.StatusAction
import com.en.libcommon.popup.ConfirmPopup
import com.en.libcommon.widget.HintLayout
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.mine.adapter.StoreStaffAdapter
import com.norrorel.modulegroup.mine.entity.StoreStaffEntity
import com.norrorel.modulegroup.mine.mvp.contract.StoreStaffManagerContract
import com.norrorel.modulegroup.mine.mvp.presenter.StoreStaffManagerPresenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import kotlinx.android.synthetic.main.activity_store_staff_manager.*

class StoreStaffManagerActivity : BaseMvpActivity<StoreStaffManagerContract.Model, StoreStaffManagerContract.View, StoreStaffManagerContract.Presenter>(), StoreStaffManagerContract.View,StatusAction {


    private val mAdapter:StoreStaffAdapter by lazy { StoreStaffAdapter() }

    //页码
    private var page:Int = 1

    override fun getActivityLayoutId(): Int {
        return R.layout.activity_store_staff_manager
    }

    override fun initData() {
        iv_back.setOnClickListener {
            finish()
        }

        rcy.layoutManager = LinearLayoutManager(this)
        rcy.adapter = mAdapter
        mAdapter.emptyView = View.inflate(this,R.layout.view_empty_normal,null)

        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.txt_del -> {
                    XPopup.Builder(this)
                        .asCustom(ConfirmPopup(this,"温馨提示","是否移除该员工？",{
                            // The uid is read before removeAt on the next line. In the other
                            // order, the request would carry the following row's uid, or fail on
                            // the last row. The row is dropped locally without waiting for the
                            // server's answer.
                            presenter.del(mAdapter.data[position].custom_uid)
                            mAdapter.data.removeAt(position)
                            mAdapter.notifyDataSetChanged()
                        }))
                        .show()
                }

                R.id.txt_cat -> {
                    startActivity(Intent(this, StoreStaff2ManagerActivity::class.java)
                            .putExtra("id",mAdapter.data[position].custom_uid))
                }
            }
        }

        txt_add.setOnClickListener {
            // Request code 1 is the one onActivityResult checks.
            startActivityForResult(Intent(this, StoreStaffAddActivity::class.java),1)
        }

        srl.setOnRefreshListener {
            page = 1
            presenter.getData(page)
        }

        srl.setOnLoadMoreListener {
            page += 1
            presenter.getData(page)
        }
        presenter.getData(page)
    }

    override fun initEvent() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .keyboardEnable(true)
                .statusBarColor(R.color.color_ffffff)
                .autoDarkModeEnable(true)
                .init()
    }

    override fun createPresenter(): StoreStaffManagerContract.Presenter {
        return StoreStaffManagerPresenter()
    }

    override fun loading() {
        showLoading()
    }

    override fun complete() {
        showComplete()
    }

    override fun error(error: String) {
        // Retries the page that failed, which may be a later page rather than the first.
        showError(error, View.OnClickListener {
            presenter.getData(page)
        })
    }

    override fun getData(data: StoreStaffEntity) {
        // Page 1 replaces the list and ends the refresh. Later pages are appended and end the
        // load-more.
        if (page == 1) {
            mAdapter.setNewData(data.data)
            srl.finishRefresh()
            srl.setEnableLoadMore(true);
        } else {
            mAdapter.addData(data.data)
            srl.finishLoadMore()
        }
        // An empty result stops further load-more. For example, if page 3 comes back empty,
        // nothing is appended and the footer shows no more data.
        if (data.data.size == 0) {
            srl.finishLoadMoreWithNoMoreData()
        }
    }

    override fun getAddData(data: StoreStaffEntity) {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both values must be 1, so any other result leaves the list as it is.
        if(requestCode == 1 && resultCode == 1){
            page = 1
            presenter.getData(page)
        }
    }

    override fun getTopId(): Int {
        return 0
    }

    override fun getHintLayout(): HintLayout {
        return hint_layout
    }
}
