/*
 * Lists store management rule documents of one type and opens a tapped document in a web page. A
 * caller launches it through start with a doc_type, initData passes that type to the presenter,
 * and getDataSuccess hands the returned list to the adapter. The adapter must be bound to the
 * RecyclerView in initView before data arrives, and the click listener set in initEvent reads its
 * items back by position.
 */
package com.norrorel.moduletakeout.mine.activity.setting

import android.content.Context
import android.content.Intent
import android.graphics.Color

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.en.libcommon.web.WebViewActivity
import com.norrorel.moduletakeout.R
import com.norrorel.moduletakeout.mine.adapter.ShopMangeExplainAdapter
import com.norrorel.moduletakeout.mine.entity.ShopMangeExplainEntity
import com.norrorel.moduletakeout.mine.mvp.contract.ShopMangeExplainContract
import com.norrorel.moduletakeout.mine.mvp.presenter.ShopMangeExplainPresenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseuilibrary.util.setWidthHeight
import kotlinx.android.synthetic.main.activity_manage_explain.*

@Route(path = "/takeout/ShopMangeExplainActivity")
class ShopMangeExplainActivity : BaseMvpActivity<ShopMangeExplainContract.Model, ShopMangeExplainContract.View, ShopMangeExplainContract.Presenter>(), ShopMangeExplainContract.View {

    companion object {
        /**
         * Stores doc_type as an Int extra under the same key that getmType reads, so both names
         * must stay in step.
         */
        fun start(context: Context, doc_type: Int) {
            context.startActivity(
                Intent(context, ShopMangeExplainActivity::class.java).putExtra(
                    "doc_type",
                    doc_type
                )
            )
        }
    }

    private val mAdapter by lazy {
        ShopMangeExplainAdapter()
    }

    override fun getActivityLayoutId(): Int = R.layout.activity_manage_explain

    override fun createPresenter(): ShopMangeExplainContract.Presenter = ShopMangeExplainPresenter()

    // Returns 0 when the activity was started without the extra, so the presenter then asks for
    // type 0.
    private fun getmType(): Int {
        return intent.getIntExtra("doc_type",0)
    }

    // Replaces the adapter's whole list on each call rather than appending to it.
    override fun getDataSuccess(bean: List<ShopMangeExplainEntity>?) {
        mAdapter.setNewData(bean)
    }

    override fun initView() {
        super.initView()
        BarUtils.setStatusBarLightMode(this, false)
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        view_status_bar.setBackgroundResource(R.drawable.shape_black_bg)
        view_status_bar.setWidthHeight(ScreenUtils.getScreenWidth(), BarUtils.getStatusBarHeight())
        tv_tab_title.text = "店铺管理规范"
        rv_data.layoutManager = LinearLayoutManager(mContext)
        // Attaches the adapter to rv_data after the layout manager is set, so rows from
        // getDataSuccess appear in a vertical list.
        mAdapter.bindToRecyclerView(rv_data)
    }

    override fun initData() {
        presenter.getShopMangeExplain(getmType())
    }

    override fun initEvent() {
        iv_back.setOnClickListener {
            finish()
        }

        // On a tap, looks up the item at the tapped position and passes its title and content to
        // WebViewActivity.
        mAdapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            val item = mAdapter.getItem(position)
            // The string templates turn a null item or null field into the text "null" rather than
            // failing.
            WebViewActivity.start(this,"${item?.title}","${item?.content}")
        }
    }
}
