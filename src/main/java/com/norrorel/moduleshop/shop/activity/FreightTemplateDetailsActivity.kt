/*
 * Shows one freight template's details. It is opened through starter, which puts a mode, a
 * template id and the template item into the intent extras. initData asks the presenter for
 * details by id. The presenter answers through getDetailsSuccess, which picks a header view and a
 * row adapter from the template's valuation. In edit mode a save button appears; saving posts the
 * passed item on the Bus and closes screens back to EditGoodsActivity.
 */
package com.norrorel.moduleshop.shop.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.eightbitlab.rxbus.Bus
import com.norrorel.moduleshop.R
import com.norrorel.moduleshop.shop.adapter.FreightTemplatedapterOne
import com.norrorel.moduleshop.shop.adapter.FreightTemplatedapterThree
import com.norrorel.moduleshop.shop.adapter.FreightTemplatedapterTwo
import com.norrorel.moduleshop.shop.entity.FreightTemplateDetails
import com.norrorel.moduleshop.shop.entity.FreightTemplateEntity
import com.norrorel.moduleshop.shop.mvp.contract.FreightTemplateContract
import com.norrorel.moduleshop.shop.mvp.presenter.FreightTemplatePresenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseuilibrary.util.setWidthHeight
import kotlinx.android.synthetic.main.activity_freight_details.*

/**
 * 运费模版详情
 */
class FreightTemplateDetailsActivity : BaseMvpActivity<FreightTemplateContract.Model, FreightTemplateContract.View, FreightTemplateContract.Presenter>(), FreightTemplateContract.View {
    companion object {
        const val INTENT_LOOK: Int = 2 // 查看
        const val INTENT_EDIT: Int = 1 // 编辑
        /**
         * Stores mode, id and item under the keys "type", "id" and "item", which the getters below
         * read back; type is expected to be INTENT_EDIT or INTENT_LOOK.
         */
        fun starter(context: Context, type: Int, id: String, item: FreightTemplateEntity?) {
            context.startActivity(Intent(context, FreightTemplateDetailsActivity::class.java)
                    .putExtra("type", type)
                    .putExtra("id", id)
                    .putExtra("item", item))
        }
    }

    override fun createPresenter(): FreightTemplateContract.Presenter = FreightTemplatePresenter()
    // 布局id
    override fun getActivityLayoutId() = R.layout.activity_freight_details
    // 1-编辑  2-查看 详情
    private val mType: Int get() = intent.getIntExtra("type", 0)
    // 运费模版id
    private val mID get() = intent.getStringExtra("id")
    // 运费模版item
    private val mItem: FreightTemplateEntity get() = intent.getSerializableExtra("item") as FreightTemplateEntity


    override fun initView() {
        super.initView()
        tv_tab_title.text = "运费模板详情"
        // Only edit mode shows the save button.
        if (mType == INTENT_EDIT) {
            tv_right.text = "保存"
            tv_right.isVisible = true
        }
        // 状态栏初始化
        BarUtils.setStatusBarLightMode(this, true)
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        view_status_bar.setBackgroundResource(R.color.title_background)
        // Sizes the placeholder view to the full screen width and the status bar height, so
        // content starts below the transparent status bar.
        view_status_bar.setWidthHeight(ScreenUtils.getScreenWidth(), BarUtils.getStatusBarHeight())

        rv_data.layoutManager = LinearLayoutManager(mContext)
    }

    override fun initData() {
        // Requests details for the template id; the result arrives in getDetailsSuccess.
        presenter.getFreightTemplateDetails(mID)
    }


    override fun initEvent() {
        iv_back.setOnClickListener { finish() }
        tv_right.setOnClickListener { save() }
    }

    // 保存
    private fun save() {
        Bus.send(mItem)
        // Passing false keeps EditGoodsActivity itself open and finishes only the activities above
        // it, so that screen remains to receive the item sent just before.
        ActivityUtils.finishToActivity(EditGoodsActivity::class.java, false)
    }

    override fun getDetailsSuccess(entity: FreightTemplateDetails?) {
        // Valuation selects both the visible header and the adapter for fee_conf: 1 shows
        // view_type1 with adapter One, 2 shows view_type2 with Two, 3 shows view_type3 with Three.
        // A null entity or any other value binds no adapter and changes no header.
        when (entity?.valuation) {
            1 -> {
                view_type1.isVisible = true
                FreightTemplatedapterOne(entity.fee_conf).bindToRecyclerView(rv_data)
            }
            2 -> {
                view_type2.isVisible = true
                FreightTemplatedapterTwo(entity.fee_conf).bindToRecyclerView(rv_data)
            }
            3 -> {
                view_type3.isVisible = true
                FreightTemplatedapterThree(entity.fee_conf).bindToRecyclerView(rv_data)
            }
        }
    }

    override fun getDataSuccess(list: List<FreightTemplateEntity>?) {

    }
}
