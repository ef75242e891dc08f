/*
 * Shows goods attributes of one kind in a list, lets the user add a new entry, or, in selection
 * mode, pick one and send it back over EventBus. The caller passes the kind through start, and
 * initView uses it to set the labels and the input limit. The list is loaded from
 * GoodsAttributesViewModel, and selection mode loads the same list as kind 1. Saving goes through
 * addGoodsAttributes, and a successful add or an incoming RefreshData event reloads the list. One
 * state stream drives the page's loading, error and empty views, and a second drives the save
 * dialog.
 */
package com.norrorel.modulegroup.goods_manage.goods_attributes

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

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
import com.en.libcommon.mvvm.ktx.maxLength
import com.en.libcommon.mvvm.ktx.removeEnter
import com.en.libcommon.mvvm.ktx.singleClick
import com.gyf.immersionbar.ImmersionBar
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.goods_manage.adapter.GoodsAttributesListAdapter
import kotlinx.android.synthetic.main.activity_add_list_goods_attributes.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class CreateGoodsAttributesActivity : BaseActivity() {

    companion object {
        /**
         * The kind travels as the "type" extra, which the lazy type property reads back.
         */
        fun start(context: Context, type: Int) {
            val intent = Intent(context, CreateGoodsAttributesActivity::class.java)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }

    private val mAdapter: GoodsAttributesListAdapter by lazy {
        GoodsAttributesListAdapter()
    }

    private val mViewModel: GoodsAttributesViewModel by lazy {
        ViewModelProvider(this).get(GoodsAttributesViewModel::class.java)
    }

    /**
     * type 4:规格/10选择分类/1分类
     */
    private val type by lazy {
        // Without the extra the value is -1, which matches no branch in initView.
        intent.getIntExtra("type", -1)
    }

    override fun layoutResID(): Int = R.layout.activity_add_list_goods_attributes

    override fun initView() {
        super.initView()
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = mAdapter

        mAdapter.setHeaderAndEmpty(true)

        // Any other kind leaves the title and hints as the layout defines them.
        when (type) {
            1 -> typeStyle("创建分类", "已有分类", "请输入新增分类名称")
            4 -> typeStyle("创建规格", "已有规格", "请输入新增规格名称")
            10 -> typeStyle("选择分类", "", "")
        }
    }

    private fun loadCorrespondData() {
        // Selection mode (10) is mapped to 1, so picking shows the same entries that kind 1
        // manages.
        mViewModel.goodsAttributesList(if (type == 10) 1 else type).observe(this,
            {
                mAdapter.setNewData(it)
            }
        )
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        loadCorrespondData()
    }

    private fun typeStyle(title: String, adapterFooterText: String, adapterFooterInputText: String) {
        tv_tab_title.text = title

        // In selection mode the input, save and header label are hidden, so only the list remains.
        if(type == 10) {
            tvHave.visibility = View.GONE
            tvSave.visibility = View.GONE
            etInput.visibility = View.GONE
        } else {
            tvHave.text = adapterFooterText
            etInput.hint = adapterFooterInputText
        }

        etInput.removeEnter()
        // Kinds 1 and 4 cap input at 6 characters; any other kind, such as 10, allows 12.
        etInput.maxLength(if(type == 1 || type == 4) 6 else 12)
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .keyboardEnable(false)
            .statusBarColor(R.color.color_ffffff)
            .autoDarkModeEnable(true)
            .init()
    }

    override fun viewListener() {
        iv_back.singleClick {
            finish()
        }

        tvSave.singleClick {
            // Only an empty field is rejected here; input made of spaces is still sent.
            if (etInput.text.toString().isNullOrEmpty()) {
                ToastUtils.showLong("内容不能为空")
                return@singleClick
            }

            // On result the field is cleared and RefreshData is posted, which also reaches
            // refreshData on this screen.
            mViewModel.addGoodsAttributes(etInput.text.toString(), type).observe(this) {
                etInput.setText(null)
                EventBus.getDefault().post(RefreshData())
            }
        }

        // Only selection mode reacts to clicks: it posts the tapped item as the event and closes;
        // other kinds ignore taps.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            if(type == 10) {
                EventBus.getDefault().post(mAdapter.data[position])
                finish()
            }
        }

        tv_right.singleClick {
            // The edit screen gets the same kind mapping as loadCorrespondData, so it edits the
            // list that is shown.
            EditGoodsAttributesActivity.start(this, if(type == 10) 1 else type)
        }
    }

    /**
     * Reloads whenever any sender posts RefreshData while this screen is registered.
     */
    @Subscribe
    fun refreshData(refreshData: RefreshData) {
        loadCorrespondData()
    }

    override fun viewModelListener() {
        // The full-page loading and error views appear only while the adapter is empty; with data
        // already shown, errors become a toast so the list stays visible.
        mViewModel.mStateLiveData.observe(this, Observer {
            when (it) {
                is LoadState -> if (mAdapter.data.isNullOrEmpty()) {
                    showLoadingView(recyclerView)
                }
                is ErrorState -> {
                    if (mAdapter.data.isNullOrEmpty()) {
                        showLoadingErrorView(recyclerView) {
                            loadCorrespondData()
                        }
                    } else {
                        ToastUtils.showLong(it.errorMsg)
                    }
                }
                is SuccessState -> {
                    showContentView(recyclerView)
                }
                is SuccessEmptyState -> {
                    showLoadingEmptyView(recyclerView)
                }
            }
        })

        // Both success states reload the list, so an empty result after an add still refreshes it.
        mViewModel.addGoodsAttributesActionEvent.observe(this, Observer {
            when (it) {
                is LoadState -> {
                    showLoadingDialog()
                }
                is FinishState -> {
                    dismissLoadingDialog()
                }
                is ErrorState -> {
                    ToastUtils.showLong(it.errorMsg)
                }
                is SuccessState,
                is SuccessEmptyState -> {
                    loadCorrespondData()
                }
            }
        })
    }

    /**
     * Returning true opts this screen into EventBus delivery, which refreshData needs.
     */
    override fun isRegisterEventBus(): Boolean = true
}
