/*
 * Screen that searches for staff by an 11-character mobile number, pages through the results and
 * adds a listed person after a confirmation popup. The search button and the keyboard search
 * action both read the field into mobile and reset page to 1 before calling the presenter.
 * Pull-to-refresh and load-more reuse the stored mobile. The presenter reports back through
 * loading, complete, error and getData, and getData replaces or appends rows depending on page.
 * Leaving by the back arrow or the back key sets result code 1.
 */
package com.norrorel.modulegroup.mine.activity.alliance

import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.en.libcommon.action.StatusAction
import com.en.libcommon.popup.ConfirmPopup
import com.en.libcommon.widget.HintLayout
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.mine.adapter.StoreStaffAddAdapter
import com.norrorel.modulegroup.mine.entity.StoreStaffEntity
import com.norrorel.modulegroup.mine.mvp.contract.StoreStaffAddContract
import com.norrorel.modulegroup.mine.mvp.presenter.StoreStaffAddPresenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import kotlinx.android.synthetic.main.activity_store_staff_add.*

/**
 * @description 门店人员添加
 */
class StoreStaffAddActivity : BaseMvpActivity<StoreStaffAddContract.Model, StoreStaffAddContract.View, StoreStaffAddContract.Presenter>(),StoreStaffAddContract.View,
    StatusAction {

    private val mAdapter by lazy {
        StoreStaffAddAdapter()
    }
    // Refresh, load-more and error retry all query with this value, so editing the field without
    // searching does not change their query. The search button stores the text even when it fails
    // the length check.
    private var mobile: String=""
    // One-based page number. When it is 1, getData replaces the list instead of appending to it.
    private var page:Int=1


    override fun getActivityLayoutId(): Int {
       return  R.layout.activity_store_staff_add
    }

    override fun initEvent() {
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .keyboardEnable(true)
            .statusBarColor(R.color.color_ffffff)
            .autoDarkModeEnable(true)
            .init()
    }

    override fun createPresenter(): StoreStaffAddContract.Presenter {
        return StoreStaffAddPresenter()
    }

    override fun initData() {
        iv_back.setOnClickListener {
            // Uses the same result code 1 as onBackPressed, so the caller gets that code whichever
            // way the screen is left.
            setResult(1)
            finish()
        }
        rcy.layoutManager=LinearLayoutManager(this)
        rcy.adapter=mAdapter
        mAdapter.setEmptyView(View.inflate(this,R.layout.view_empty_normal,null))
        mAdapter.openLoadAnimation()
        mAdapter.setOnItemChildClickListener(object :BaseQuickAdapter.OnItemChildClickListener{
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<Any, BaseViewHolder>,
                view: View,
                position: Int
            ) {
                XPopup.Builder(this@StoreStaffAddActivity)
                    
                    .asCustom(ConfirmPopup(this@StoreStaffAddActivity,"温馨提示","是否添加该员工？"){
                        // The position is read when the dialog is confirmed, and the row's id at
                        // that index is passed to the presenter.
                        presenter.addStaff(mAdapter.data[position].id)
                    }).show()
            }

        })
        srl.setOnRefreshListener(object :OnRefreshListener{
            override fun onRefresh(it: RefreshLayout) {
                page=1
                presenter.getData(mobile,page)
            }

        })

        srl.setOnLoadMoreListener(object :OnLoadMoreListener{
            override fun onLoadMore(it: RefreshLayout) {
                // The page is raised before the request, so if the request fails, the retry in
                // error asks for this raised page again.
                page+=1
                presenter.getData(mobile,page)
            }
        })
        txt_search.setOnClickListener {
            mobile=edt_search.text.toString()
            // Only the length is checked. Any 11 characters pass, and anything else shows a toast
            // without querying.
            if (mobile.length!=11){
                showToast("请输入正确的手机号码")
                return@setOnClickListener
            }
            page=1
            presenter.getData(mobile,page)
        }

        edt_search.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                hideKeybord()
                mobile=edt_search.text.toString()
                if (mobile.length!=11){
                    showToast("请输入正确的手机号码")
                }else{
                    page=1
                    presenter.getData(mobile,page)
                }

            }
            // Returning false lets the editor's default action handling run as well.
            false
        }

    }
    private fun hideKeybord(){
        val manager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // HIDE_NOT_ALWAYS leaves the keyboard open if it was shown explicitly rather than
        // implicitly.
        manager.hideSoftInputFromWindow(edt_search.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }


    override fun loading() {
            showLoading()
    }

    override fun complete() {
        showComplete()
    }

    override fun error(error: String) {
        showError(error){
            // Retry repeats the last request with the current mobile and page.
            presenter.getData(mobile,page)
        }
    }

    override fun getData(data: StoreStaffEntity) {
        if (page==1){
            mAdapter.setNewData(data.data)
            srl.finishRefresh()
            // Load-more is switched on again for each fresh first page.
            srl.setEnableLoadMore(true)
        }else{
            mAdapter.addData(data.data)
            srl.finishLoadMore()
        }
        // Any empty page ends paging. For example, if page 3 returns 0 rows, no more data is
        // reported. The same happens when page 1 itself is empty.
        if (data.data.size==0){
            srl.finishLoadMoreWithNoMoreData()
        }
    }

    override fun onBackPressed() {
        setResult(1)
        super.onBackPressed()
    }

    override fun getHintLayout(): HintLayout {
        return hint_layout
    }

}
