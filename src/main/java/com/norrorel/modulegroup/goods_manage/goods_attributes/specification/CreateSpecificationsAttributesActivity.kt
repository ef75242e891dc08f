/*
 * Shows a list of existing specification entries from GoodsAttributesViewModel and lets the user
 * add a new one by name. initView sets up the list and picks its texts by the launch type, and
 * initData loads the list. viewModelListener maps the view model's state streams onto loading,
 * empty, error and content views, or onto a loading dialog while adding. After an add, the input
 * is cleared and a RefreshData event is posted on EventBus. This activity subscribes to that
 * event, so the list reloads through refreshData.
 */
package com.norrorel.modulegroup.goods_manage.goods_attributes.specification

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.en.libcommon.mvvm.BaseActivity
import com.en.libcommon.mvvm.config.ErrorState
import com.en.libcommon.mvvm.config.FinishState
import com.en.libcommon.mvvm.config.LoadState
import com.en.libcommon.mvvm.config.SuccessEmptyState
import com.en.libcommon.mvvm.config.SuccessState
import com.en.libcommon.mvvm.entity.RefreshData
import com.en.libcommon.mvvm.ktx.singleClick
import com.gyf.immersionbar.ImmersionBar
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.goods_manage.adapter.SpecificationAttributesListAdapter
import com.norrorel.modulegroup.goods_manage.goods_attributes.GoodsAttributesViewModel
import kotlinx.android.synthetic.main.activity_add_list_goods_attributes.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class CreateSpecificationsAttributesActivity : BaseActivity() {
    companion object {
        /**
         * The type travels in the "type" extra and is read back by the lazy type field.
         */
        fun start(context: Context, type: Int) {
            val intent = Intent(context, CreateSpecificationsAttributesActivity::class.java)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }
    
    /**
     * Read once on first use. A missing extra gives -1, which matches no branch in initView.
     */
    private val type by lazy {
        intent.getIntExtra("type", -1)
    }
    
    val mAdapter by lazy {
        SpecificationAttributesListAdapter()
    }
    
    val mViewModel: GoodsAttributesViewModel by lazy {
        ViewModelProvider(this).get(GoodsAttributesViewModel::class.java)
    }
    
    override fun initView() {
        super.initView()
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = mAdapter
        // Only types 1 and 4 change the title, the label and the input hint. Any other value keeps
        // the layout's own texts.
        when (type) {
            1 -> {
                typeStyle("创建分类", "已有分类", "请输入新增分类名称")
            }
            4 -> {
                typeStyle("创建规格", "已有规格", "请输入新增规格名称")
            }
        }
    }
    
    /**
     * Each call observes a new LiveData from topSpecsList and replaces all adapter rows with the
     * result. The list queried is the same whatever the type is.
     */
    fun loadCorrespondData() {
        mViewModel
            .topSpecsList()
            .observe(this@CreateSpecificationsAttributesActivity, Observer {
                mAdapter.setNewData(it)
            })
    }
    
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        loadCorrespondData()
    }
    
    private fun typeStyle(title: String, adapterFooterText: String, adapterFooterInputText: String) {
        tv_tab_title.text = title
        tvHave.text = adapterFooterText
        etInput.hint = adapterFooterInputText
    }
    
    override fun layoutResID(): Int {
        return R.layout.activity_add_list_goods_attributes
    }
    
    override fun viewModelListener() {
        mViewModel.mStateLiveData.observe(this@CreateSpecificationsAttributesActivity, Observer {
            when (it) {
                is LoadState -> {
                    // The full-page loading view appears only when there are no rows yet. On a
                    // reload the current rows stay visible.
                    if (mAdapter.data.isNullOrEmpty()) {
                        showLoadingView(recyclerView)
                    }
                }
                is SuccessState -> {
                    showContentView(recyclerView)
                }
                is SuccessEmptyState -> {
                    showLoadingEmptyView(recyclerView)
                }
                is ErrorState -> {
                    // With no rows, an error page offers a retry that calls loadCorrespondData
                    // again. When rows exist, they stay and only a toast shows the message.
                    if (mAdapter.data.isNullOrEmpty()) {
                        showLoadingErrorView(recyclerView) {
                            // 重试数据的逻辑
                            loadCorrespondData()
                        }
                    } else {
                        ToastUtils.showLong(it.errorMsg)
                    }
                }
            }
        })
        // 添加属性
        mViewModel.addSpecsActionEvent.observe(this@CreateSpecificationsAttributesActivity, Observer {
            // This stream tracks the add action, so it drives a dialog rather than the list's
            // state views.
            when (it) {
                // 显示 loading 状态
                is LoadState -> {
                    showLoadingDialog()
                }
                // 隐藏对应的 loading 状态
                is FinishState -> {
                    dismissLoadingDialog()
                }
                // 显示提示错误消息
                is ErrorState -> {
                    ToastUtils.showLong(it.errorMsg)
                }
                is SuccessState, is SuccessEmptyState -> {
                    // 重新刷新数据
                    loadCorrespondData()
                }
            }
        })
    }
    
    override fun viewListener() {
        iv_back.singleClick { finish() }
        tvSave.singleClick {
            // Empty input stops here with a toast before any request is made.
            if (etInput.text.toString().isNullOrEmpty()) {
                ToastUtils.showLong("内容不能为空")
                return@singleClick
            }
            mViewModel
                .addSpecs(etInput.text.toString())
                .observe(this@CreateSpecificationsAttributesActivity, Observer {
                    // Runs whenever the LiveData returned by addSpecs emits. The posted
                    // RefreshData reaches refreshData here and any other registered subscriber.
                    etInput.setText(null)
                    EventBus.getDefault().post(RefreshData())
                })
        }
        tv_right.singleClick {
            // 到 编辑规格
            EditSpecificationAttributesActivity.start(this, type)
        }
    }
    
    /**
     * Returning true makes BaseActivity register this activity with EventBus. Without that
     * registration, refreshData would never be called.
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }
    
    @Subscribe
    fun refreshData(refreshData: RefreshData) {
        loadCorrespondData()
    }
    
    override fun initImmersionBar() {
        // Keeps the content below a white status bar and lets its icon colour follow dark mode.
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .keyboardEnable(false)
            .statusBarColor(R.color.color_ffffff)
            .autoDarkModeEnable(true)
            .init()
    }
}
