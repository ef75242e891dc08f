/*
 * Lists store staff page by page, with pull-to-refresh and load-more, and lets the user remove
 * staff or add staff picked from a popup. The page field is shared by the refresh, load-more,
 * retry and result handlers. getData reads it to decide whether a response replaces the list or
 * extends it. Adding takes two steps: presenter.getAddData fetches candidates for the "id" extra,
 * then getAddData shows them and sends the chosen value to presenter.getAddStaff.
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
import com.norrorel.modulegroup.mine.adapter.StoreStaff2Adapter
import com.norrorel.modulegroup.mine.entity.StoreStaffEntity
import com.norrorel.modulegroup.mine.mvp.contract.StoreStaffManagerContract
import com.norrorel.modulegroup.mine.mvp.presenter.StoreStaffManagerPresenter
import com.norrorel.modulegroup.mine.popup.StaffAddPopup
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import kotlinx.android.synthetic.main.activity_store_staff2_manager.*

/**
 * 店员管理
 */

class StoreStaff2ManagerActivity : BaseMvpActivity<StoreStaffManagerContract.Model, StoreStaffManagerContract.View, StoreStaffManagerContract.Presenter>(),
    StoreStaffManagerContract.View ,StatusAction {

    private val mAdapter by lazy { StoreStaff2Adapter() }

    private var page: Int = 1

    override fun getActivityLayoutId(): Int = R.layout.activity_store_staff2_manager

    private fun getId():Int = intent.getIntExtra("id",0)

    override fun initData() {
        iv_back.setOnClickListener { finish() }

        rcy.layoutManager = LinearLayoutManager(this)
        rcy.adapter = mAdapter
        mAdapter.setEmptyView(View.inflate(this, R.layout.view_empty_normal, null))
        mAdapter.openLoadAnimation()
        mAdapter.setOnItemChildClickListener { _, view, position ->
            if(view.id == R.id.txt_del){
                XPopup.Builder(this).asCustom(ConfirmPopup(this,"温馨提示","是否移除该员工？"){
                    // The row is read by position when the user confirms, then removed locally
                    // right after the delete request is sent, without waiting for a reply.
                    val data = mAdapter.data[position]
                    presenter.del(data.custom_uid)
                    mAdapter.data.removeAt(position)
                    mAdapter.notifyDataSetChanged()
                }).show()
            }
        }

        txt_add.setOnClickListener {
            presenter.getAddData(getId())
        }

        srl.setOnRefreshListener {
            page = 1
            presenter.getData(page)
        }
        srl.setOnLoadMoreListener {
            // Incremented before the request, so getData sees a page above 1 and appends. After a
            // failed load, page keeps the new value, so the error retry asks for that same page
            // again.
            page++
            presenter.getData(page)
        }

        presenter.getData(page)

    }

    override fun initEvent() {
        ImmersionBar.with(this).fitsSystemWindows(true)
            .keyboardEnable(true)
            .statusBarColor(R.color.color_ffffff)
            .autoDarkModeEnable(true)
            .init()
    }

    override fun createPresenter(): StoreStaffManagerContract.Presenter = StoreStaffManagerPresenter()

    override fun loading() {
        showLoading()
    }

    override fun complete() {
        showComplete()
    }

    override fun error(error: String) {
        showError(error){
            presenter.getData(page)
        }
    }

    override fun getData(data: StoreStaffEntity) {
        // Example: a refresh sets page to 1, so the rows replace the list and load-more is
        // switched back on in case an earlier empty page had ended it.
        if(page == 1){
            mAdapter.setNewData(data.data)

            srl.finishRefresh()
            srl.setEnableLoadMore(true)
        }else{
            mAdapter.addData(data.data)

            srl.finishLoadMore()
        }
        // An empty page, including an empty first page, marks the list as having no more data.
        if(data.data.size == 0){
            srl.finishLoadMoreWithNoMoreData()
        }
    }

    // Reads the same extra as getId; the view contract lets the presenter read it.
    override fun getTopId(): Int  = intent.getIntExtra("id",0)

    override fun getAddData(data: StoreStaffEntity) {
        // An empty candidate list only shows a toast, and no popup opens.
        if(data.data.size == 0){
            showToast("请先添加店员")
        }else{
            XPopup.Builder(this)
                .asCustom(StaffAddPopup(this, data.data){
                    // Page is reset before the add request, so any later getData replaces the list
                    // rather than appending to it.
                    page = 1
                    presenter.getAddStaff(getId(),it)
                })
                .show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1 together with result code 1 reloads from the first page; any other
        // result leaves the list as it is.
        if(requestCode == 1 && resultCode == 1){
            page = 1
            presenter.getData(page)
        }
    }

    override fun getHintLayout(): HintLayout = hint_layout

}
