/*
 * Shows a paged list of common questions with pull-to-refresh and load-more, and opens a detail
 * screen for a tapped question. The initial load, refresh and load-more share one page counter,
 * and each sends the fixed first argument "2" with the page number. Every list result comes back
 * to myQuestionListV, which uses the refresh and loading state to decide whether to replace or
 * append. Tapping an item first fetches its detail through the presenter; myQuestionDetail then
 * starts the detail activity.
 */
package com.melnenix.appmain.ui.my.activity

import android.content.Intent
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.recyclerview.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.melnenix.appmain.R
import com.melnenix.appmain.ui.my.adapter.MyQuestionAdapter
import com.melnenix.appmain.ui.my.bean.MyContractBean
import com.melnenix.appmain.ui.my.bean.QuestionListBean
import com.melnenix.appmain.ui.my.mvp.contract.MyContractContract
import com.melnenix.appmain.ui.my.mvp.persenter.MyContractPersenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity

import java.util.ArrayList

import kotlinx.android.synthetic.main.activity_my_question.*

/**
 * 常见问题
 */
class MyQuestionActivity : BaseMvpActivity<MyContractContract.MyContractModel, MyContractContract.MyContractView, MyContractContract.MyContractPersenter>(), MyContractContract.MyContractView, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    override fun myContractListInfoV(data: MyContractBean) {}

    override fun myContractListV(data: ArrayList<MyContractBean>) {}

    // The page number starts at 1. Refresh resets it to 1 and load-more advances it.
    private var page = 1
    private val questionAdapter: MyQuestionAdapter = MyQuestionAdapter()

    override fun onRefresh() {
        //刷新
        page = 1
        getPresenter().myQuestionListP("2", "" + page)
    }

    override fun onLoadMoreRequested() {
        // Incremented before the request, so the page asked for is the one after the last one
        // loaded.
        page++
        getPresenter().myQuestionListP("2", "" + page)
    }

    /*** 常见问题列表数据*/
    override fun myQuestionListV(data: ArrayList<QuestionListBean>) {
        // The refresh check comes first, so a pull-to-refresh result replaces the list even if
        // load-more was also running.
        if (swip_refresh_question.isRefreshing) {
            swip_refresh_question.isRefreshing = false
            questionAdapter.setNewData(data)
        } else if (questionAdapter.isLoading) {
            // A load-more result is appended, then the footer is reset so that later pages can
            // still be requested.
            questionAdapter.addData(data)
            questionAdapter.notifyLoadMoreToLoading()
            questionAdapter.loadMoreComplete()
        } else {
            //刷新
            questionAdapter.setNewData(data)
            // This branch covers results that arrive with neither refresh nor load-more active,
            // such as the first load from initData, so the list is replaced.
            questionAdapter.notifyDataSetChanged()
        }
        // A page of 10 or fewer items marks the end. With 10 items the footer stops loading, and
        // only 11 or more keeps load-more open.
        if (data.size <= 10) {
            questionAdapter.loadMoreEnd()
        }
        // This checks all of the adapter's data, so an empty later page after earlier results does
        // not show the empty view.
        if (questionAdapter.data.isEmpty()) {
            questionAdapter.setEmptyView(View.inflate(this, R.layout.layout_no_data, null))
        }
    }

    /*** 问题列表详情*/
    override fun myQuestionDetail(data: QuestionListBean) {
        val mintent = Intent(this, MyQuestionDetailActivity::class.java)
        // The bean is passed as an extra, which requires QuestionListBean to be Serializable or
        // Parcelable for this call to compile.
        mintent.putExtra("data", data)
        startActivity(mintent)
    }

    override fun createPresenter(): MyContractContract.MyContractPersenter {
        return MyContractPersenter()
    }

    override fun getActivityLayoutId(): Int {
        return R.layout.activity_my_question
    }

    override fun initData() {
        tv_title.text = "常见问题"
        swip_refresh_question.setOnRefreshListener(this)
        questionAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN)
        questionAdapter.setOnLoadMoreListener(this, rlv_question_list)
        questionAdapter.disableLoadMoreIfNotFullPage()
        rlv_question_list.layoutManager = LinearLayoutManager(this)
        rlv_question_list.adapter = questionAdapter
        // The initial request for page 1. Its result arrives with neither refresh nor load-more
        // active.
        getPresenter().myQuestionListP("2", "" + page)

        // Items with an empty or null question_id are ignored, so a tap only triggers a detail
        // request when there is an id to send.
        questionAdapter.setOnItemClickListener { _, _, position ->
            val mQuestionListBean = questionAdapter.data[position]
            if (!TextUtils.isEmpty(mQuestionListBean.question_id)) {
                getPresenter().myQuestionDetailP(mQuestionListBean.question_id!!)
            }
        }
    }

    override fun initEvent() {

    }
}
