/*
 * Searches alliance goods by name and shows the results as a paged list with pull-to-refresh and
 * load-more, where a row can be put on or taken off the shelf, edited, opened, or ticked for
 * selection. Searching, refreshing and loading more all call presenter.getGoodsList with the
 * shared page and searchContent fields. The reply comes back through getGoodsList or error, and
 * both read page to decide between replacing and appending rows, or rolling back a failed
 * load-more. All listeners are wired in initData.
 */
package com.norrorel.modulegroup.mine.activity.alliance

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.en.libcommon.action.StatusAction
import com.en.libcommon.popup.ConfirmPopup
import com.en.libcommon.widget.HintLayout
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.mine.adapter.AllianceGoodsAdapter
import com.norrorel.modulegroup.mine.entity.AllianceGoodsEntity
import com.norrorel.modulegroup.mine.mvp.contract.AllianceGoodsManagerContract
import com.norrorel.modulegroup.mine.mvp.presenter.AllianceGoodsManagerPresenter
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import kotlinx.android.synthetic.main.activity_alliance_search.*

class AllianceSearchActivity :
    BaseMvpActivity<AllianceGoodsManagerContract.Model, AllianceGoodsManagerContract.View, AllianceGoodsManagerContract.Presenter>(),
    AllianceGoodsManagerContract.View, StatusAction {

    // One-based page number: 1 means the next reply replaces the list, and any higher value means
    // it is appended.
    private var page = 1
    // Holds the last submitted query, not the live text box, so refresh and load-more repeat it;
    // before any search they request with an empty string.
    private var searchContent: String = ""
    val mAdapter by lazy {
        AllianceGoodsAdapter()
    }

    override fun getActivityLayoutId(): Int {
        return R.layout.activity_alliance_search
    }

    @SuppressLint("NewApi")
    override fun initData() {

        iv_back.setOnClickListener { finish() }
        rcy.layoutManager = LinearLayoutManager(this)
        rcy.adapter = mAdapter
        mAdapter.openLoadAnimation()
        mAdapter.setEmptyView(View.inflate(this, R.layout.view_empty_normal, null))

        mAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                // The prompt indexes the word by marketable (0 takes the first word, 1 the
                // second). On confirm, 0 becomes 1 and any other value becomes 0, and the row is
                // changed locally right after the request is sent, without waiting for a reply.
                R.id.layout_cao -> {
                    //上架控制
                    XPopup.Builder(this).asCustom(
                        ConfirmPopup(
                            this,
                            "温馨提示",
                            "确定${arrayOf("上架", "下架")[mAdapter.data[position].marketable]}该商品吗？",
                            confirm = {
                                val type = if (mAdapter.data[position].marketable == 0) 1 else 0

                                presenter.topBottomGoods(mAdapter.data[position].id.toString(), type)
                                mAdapter.data[position].marketable = type
                                mAdapter.data[position].marketable_text = arrayOf("下架", "上架")[type]
                                mAdapter.notifyDataSetChanged()
                            })
                    ).show()
                }
                // Edit passes the good's id as the "id" extra.
                R.id.txt_edit -> {
                    startActivity(
                        Intent(
                            this,
                            AllianceGoodAddActivity::class.java
                        ).putExtra("id", mAdapter.data[position].id)
                    )

                }
            }
        }
        // Rows whose isEdit is not "1" open the details screen. In edit mode, an on-shelf row
        // (marketable 1) only shows a toast, and any other row toggles isCheck: "0" becomes "1",
        // anything else becomes "0".
        mAdapter.setOnItemClickListener { _, _, i ->
            if (mAdapter.data[i].isEdit != "1") {
                //跳转
                startActivity(
                    Intent(
                        this,
                        AllianceGoodsDetailsActivity::class.java
                    ).putExtra("id", mAdapter.data[i].id)
                )
            } else {
                if (mAdapter.data[i].marketable == 1) {
                    showToast("请先下架商品才能编辑")
                } else {
                    //多选
                    mAdapter.data[i].isCheck =
                        if (mAdapter.data[i].isCheck == "0") "1" else "0"
                    mAdapter.notifyDataSetChanged()
                }
            }
        }

        txt_search.setOnClickListener {
            // A query that is empty after trimming is refused, but the stored query at the next
            // step keeps its untrimmed spaces.
            if (etSearch.text.toString().trim().isEmpty()) {
                showToast("请输入商品名称")
                return@setOnClickListener
            }
            searchContent = etSearch.text.toString()

            page = 1
            // Only an explicit search shows the loading state, because refresh and load-more rely
            // on the refresh layout's own indicators.
            showLoading()
            presenter.getGoodsList(page, searchContent, "")
        }
        srl.setOnRefreshListener {
            page = 1
            presenter.getGoodsList(page, searchContent, "")
        }
        srl.setOnLoadMoreListener {
            // The page is raised before the request; a failed load lowers it again so a retry
            // asks for the same page.
            page += 1
            presenter.getGoodsList(page, searchContent, "")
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

    override fun getHintLayout(): HintLayout {
        return findViewById(R.id.hint_layout)
    }


    override fun createPresenter(): AllianceGoodsManagerContract.Presenter {
        return AllianceGoodsManagerPresenter()
    }

    override fun error(error: String) {
        // The page is only stepped back when a load-more is in progress. For example, if page 3
        // fails it returns to 2, so the next load-more asks for 3 again.
        if (srl.state == RefreshState.Loading && page > 1) {
            page -= 1
        }
        srl.finishRefresh()
        srl.finishLoadMore()
        showError(error) {
            // Retrying from the error view reloads the last submitted search when there is one;
            // otherwise it does nothing.
            if (searchContent.isNotBlank()) {
                presenter.getGoodsList(page, searchContent, "")
            }
        }
    }

    override fun getGoodsList(data: AllianceGoodsEntity) {
        // A page-1 reply replaces all rows, clears the status view and re-enables load-more. A
        // later page is appended.
        if (page == 1) {
            showComplete()
            mAdapter.setNewData(data.data)
            srl.finishRefresh()
            srl.setEnableLoadMore(true)
        } else {
            mAdapter.addData(data.data)
            srl.finishLoadMore()
        }
        // An empty reply marks the end of the list, and on page 1 the empty view set earlier is
        // shown instead of rows.
        if (data.data.size == 0) {
            srl.finishLoadMoreWithNoMoreData()
        }
    }

    override fun complete() {

    }

    override fun loading() {
    }

    // The shelf change has already been applied to the row when the popup was confirmed, so
    // nothing is done here.
    override fun topBottomGoods() {
    }

    override fun delSuccess() {

    }

}
