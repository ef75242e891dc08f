/*
 * Shows a selectable list of goods attributes whose kind is an integer type from the launch
 * intent, with 1, 2 and 3 getting category, tag and unit labels. The ViewModel's list feeds the
 * adapter, and its state events choose the loading, error, empty or content view. Tapping a row
 * posts the chosen bean on EventBus and closes the screen, and any RefreshData event reloads the
 * list.
 */
package com.norrorel.modulegroup.goods_manage.goods_attributes

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.en.libcommon.mvvm.BaseActivity
import com.en.libcommon.mvvm.config.ErrorState
import com.en.libcommon.mvvm.config.LoadState
import com.en.libcommon.mvvm.config.StateActionEvent
import com.en.libcommon.mvvm.config.SuccessEmptyState
import com.en.libcommon.mvvm.config.SuccessState
import com.en.libcommon.mvvm.entity.RefreshData
import com.en.libcommon.mvvm.ktx.singleClick
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.norrorel.modulegroup.ChooseGoodsAttributes
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.bean.GoodsAttributesBean
import com.norrorel.modulegroup.goods_manage.adapter.GoodsAttributesListAdapter
import kotlinx.android.synthetic.main.activity_goods_attributes.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class GoodsAttributesActivity : BaseActivity() {
    private val mAdapter by lazy { GoodsAttributesListAdapter() }
    private val viewModel by lazy { ViewModelProvider(this).get(GoodsAttributesViewModel::class.java) }
    override fun isRegisterEventBus() = true

    companion object {
        /**
         * Launch through here, because type is read only from the "type" extra, and a missing
         * extra falls back to -1.
         */
        fun start(context: Context, type: Int) {
            val intent = Intent(context, GoodsAttributesActivity::class.java)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }


    /**
     * Read once, on first use. A missing extra gives -1, which matches no label branch in
     * initView, so the layout's own text stays, but -1 is still passed to the ViewModel and the
     * add and edit screens.
     */
    private val type by lazy {
        intent.getIntExtra("type", -1)
    }

    override fun initView() {
        super.initView()
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = mAdapter
        when (type) {
            1 -> {
                typeStyle("选择分类", "新增分类")
            }
            2 -> {
                typeStyle("选择标签", "新增标签")
            }
            3 -> {
                typeStyle("选择单位", "新增单位")
            }
        }
    }

    /**
     * Called on the first data load, on an error retry and on each RefreshData event, and the
     * adapter's rows are replaced with whatever list the ViewModel emits.
     */
    private fun loadCorrespondData() {
        viewModel.goodsAttributesList(type ).observe(this) {
            mAdapter.setNewData(it)
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        loadCorrespondData()
    }

    private fun typeStyle(title: String, btnBottom: String) {
        tv_tab_title.text = title
        tvCreate.text = btnBottom
    }

    override fun layoutResID(): Int {
        return R.layout.activity_goods_attributes
    }

    override fun viewModelListener() = viewModel.mStateLiveData.observe(this, Observer<StateActionEvent> {
        when (it) {
            // Loading and error views replace the list only while it is still empty, so a reload
            // over existing rows keeps them visible and an error only shows a toast.
            LoadState -> {
                //展示加载中界面
                if (mAdapter.data == null || mAdapter.data.isEmpty()) showLoadingView(recyclerView)
            }
            is ErrorState -> {
                //展示错误界面
                if (mAdapter.data == null || mAdapter.data.isEmpty())
                    showLoadingErrorView(recyclerView) {
                        loadCorrespondData()
                    }
                else ToastUtils.showLong(it.errorMsg)
            }
            SuccessState -> {
                //展示成功界面
                showContentView(recyclerView)
            }
            SuccessEmptyState -> {
                //展示空界面
                showLoadingEmptyView(recyclerView)
            }
        }
    })

    override fun viewListener() {
        super.viewListener()
        iv_back.singleClick { finish() }
        tvCreate.singleClick {
            AddGoodsAttributesActivity.start(this, type)
        }
        tv_right.singleClick {
            EditGoodsAttributesActivity.start(this, type)
        }
        // The row is cast to GoodsAttributesBean and posted with the current type before the
        // screen finishes, so the picked value reaches whoever subscribes to
        // ChooseGoodsAttributes.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            EventBus.getDefault().post(
                ChooseGoodsAttributes(
                    mAdapter.data[position] as GoodsAttributesBean, type
                )
            )
            finish()

        }
    }


    /**
     * Receives events because isRegisterEventBus returns true, and any RefreshData reloads the
     * list whatever its type.
     */
    @Subscribe
    fun refreshData(refreshData: RefreshData) {
        loadCorrespondData()
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(true) //解决状态栏和布局重叠问题
            .keyboardEnable(false)
            .statusBarColor(R.color.color_ffffff)
            .autoDarkModeEnable(true)
            .init()
    }
}
