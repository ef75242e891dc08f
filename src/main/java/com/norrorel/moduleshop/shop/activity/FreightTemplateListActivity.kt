/*
 * Lists the available freight templates and lets the user pick one. initView binds the adapter and
 * gives it an empty view with a copy button; initData asks the presenter for the list, and
 * getDataSuccess hands it to the adapter. Tapping a template whose is_free is 1 posts it on the
 * Bus and closes the list. Any other template opens FreightTemplateDetailsActivity in edit mode.
 */
package com.norrorel.moduleshop.shop.activity

import android.graphics.Color

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.eightbitlab.rxbus.Bus
import com.en.libcommon.utils.ExtraUtil
import com.norrorel.moduleshop.R
import com.norrorel.moduleshop.shop.adapter.FreightListAdapter
import com.norrorel.moduleshop.shop.entity.FreightTemplateDetails
import com.norrorel.moduleshop.shop.entity.FreightTemplateEntity
import com.norrorel.moduleshop.shop.mvp.contract.FreightTemplateContract
import com.norrorel.moduleshop.shop.mvp.presenter.FreightTemplatePresenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseuilibrary.util.setWidthHeight
import kotlinx.android.synthetic.main.activity_freight_list.*
import kotlinx.android.synthetic.main.freight_template_empty_view.*
import kotlinx.android.synthetic.main.freight_template_empty_view.view.*

/**
 * 运费模版列表
 */
class FreightTemplateListActivity : BaseMvpActivity<FreightTemplateContract.Model, FreightTemplateContract.View, FreightTemplateContract.Presenter>(), FreightTemplateContract.View {
    // Created lazily on first use in initView, so the same adapter instance is bound to rv_data,
    // given the empty view and later fed the list.
    private val mAdapter by lazy { FreightListAdapter() }
    override fun createPresenter(): FreightTemplateContract.Presenter = FreightTemplatePresenter()
    // 布局id
    override fun getActivityLayoutId() = R.layout.activity_freight_list

    override fun initView() {
        super.initView()
        tv_tab_title.text = "运费模板"
        // 状态栏初始化
        BarUtils.setStatusBarLightMode(this, true)
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        view_status_bar.setBackgroundResource(R.color.title_background)
        view_status_bar.setWidthHeight(ScreenUtils.getScreenWidth(), BarUtils.getStatusBarHeight())
        rv_data.layoutManager = LinearLayoutManager(mContext)
        mAdapter.bindToRecyclerView(rv_data)
        // The adapter shows this view when it holds no items; its copy button puts the trimmed
        // text of tv_url onto the clipboard.
        val emptyView = layoutInflater.inflate(R.layout.freight_template_empty_view, null)
        mAdapter.emptyView = emptyView
        // The empty view must be assigned first, since tv_copy is looked up inside
        // mAdapter.emptyView.
        mAdapter.emptyView.tv_copy.setOnClickListener {
            ExtraUtil.copy2Clipboard(mContext, tv_url.text.toString().trim())
        }
    }

    override fun initData() {
        presenter.getDataList()
    }


    override fun initEvent() {
        iv_back.setOnClickListener { finish() }
        mAdapter.setOnItemClickListener { _, _, position ->
            val item = mAdapter.getItem(position)
            // Only templates with is_free equal to 1 skip the details screen and go straight to
            // the Bus subscriber.
            if (item != null&&item.is_free == 1) {
                Bus.send(item)
                finish()
            } else {
                // Opens in edit mode; saving there posts the template and
                // returns to EditGoodsActivity.
                FreightTemplateDetailsActivity.starter(mContext, FreightTemplateDetailsActivity.INTENT_EDIT, mAdapter.getItem(position)?.logistics_id!!, item)
            }
        }
    }

    override fun getDataSuccess(list: List<FreightTemplateEntity>?) {
        // An empty list makes the adapter show the empty view set in initView.
        mAdapter.setNewData(list)
    }

    override fun getDetailsSuccess(entity: FreightTemplateDetails?) {

    }
}
