/*
 * Shows a help list with one ProblemEntity per HelperAdapter row. Loading calls
 * ProblemPresenter.getProblem("7"), and the result comes back through getProblemSuccess, which
 * passes the list to setData. Load-more is off, so the whole list comes from that one request.
 * Tapping a row opens WebViewActivity with that entry's title and content.
 */
package com.norrorel.modulemain.mine.activity

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.en.libcommon.entity.ProblemEntity
import com.en.libcommon.web.WebViewActivity
import com.norrorel.modulemain.mine.adapter.HelperAdapter
import com.norrorel.modulemain.mine.mvp.contract.ProblemContract
import com.norrorel.modulemain.mine.mvp.presenter.ProblemPresenter
import com.xx.baseuilibrary.mvp.load.BaseMvpLoadListActivity

//帮助中心
class HelperActivity : BaseMvpLoadListActivity<ProblemEntity, ProblemContract.Model, ProblemContract.View,ProblemContract.Presenter>(),ProblemContract.View {


    override fun initData() {
        super.initData()
        // Starts the first load as a refresh.
        loadListData(true)
    }

    override fun initView() {
        super.initView()
        title = "帮助中心"
        // Reads the tapped entry from the adapter's current data by position.
        mAdapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            WebViewActivity.start(mContext, mAdapter.data[position].title, mAdapter.data[position].content)
        }
    }

    override fun createAdapter(): BaseQuickAdapter<ProblemEntity, BaseViewHolder> {
        return HelperAdapter()
    }

    override fun getRecyclerViewLayoutManager(): RecyclerView.LayoutManager {

        return LinearLayoutManager(mContext)
    }



    /**
     * isRefresh is ignored, so the first load and a refresh send the same request.
     */
    override fun loadListData(isRefresh: Boolean) {
        presenter.getProblem("7")

    }

    override fun createPresenter(): ProblemContract.Presenter {
        return ProblemPresenter()
    }


    /**
     * Returning false keeps the list to a single page.
     */
    override fun openLoadMore(): Boolean {
        return false
    }

    /**
     * 获取列表数据成功
     */
    override fun getProblemSuccess(data: List<ProblemEntity>) {
        // Hands the full list to the base class, which fills the adapter.
        setData(data)
    }
}
