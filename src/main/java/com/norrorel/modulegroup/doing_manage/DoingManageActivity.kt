/*
 * Shows a vertical list of items from DoingManageViewModel and opens JointLotteryActivity when any
 * row is tapped. initData calls loadData, which observes the view model's list LiveData and hands
 * each emission to the adapter. A separate state LiveData switches the list area between loading,
 * content, empty and error views. The error view's retry calls loadData again. The adapter and
 * view model are created lazily on first use.
 */
package com.norrorel.modulegroup.doing_manage

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.en.libcommon.mvvm.BaseActivity
import com.en.libcommon.mvvm.config.ErrorState
import com.en.libcommon.mvvm.config.LoadState
import com.en.libcommon.mvvm.config.SuccessEmptyState
import com.en.libcommon.mvvm.config.SuccessState
import com.en.libcommon.mvvm.ktx.singleClick
import com.gyf.immersionbar.ImmersionBar
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.doing_manage.adapter.DoingManageAdapter
import com.norrorel.modulegroup.doing_manage.viewmodel.DoingManageViewModel
import com.xx.baseuilibrary.decoration.SpacesItemDecoration
import kotlinx.android.synthetic.main.activity_doing_manage.*

class DoingManageActivity : BaseActivity() {

    private val mAdapter: DoingManageAdapter by lazy { DoingManageAdapter() }
    // Scoped to this activity through ViewModelProvider, so the same DoingManageViewModel instance
    // is returned across configuration changes.
    private val mViewModel by lazy {
        ViewModelProvider(
            this,
        ).get(DoingManageViewModel::class.java)
    }

    override fun layoutResID(): Int = R.layout.activity_doing_manage

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .keyboardEnable(false)
            .statusBarColor(R.color.color_ffffff)
            .autoDarkModeEnable(true)
            .init()
    }

    override fun initView() {
        recyclerView.layoutManager = LinearLayoutManager(this@DoingManageActivity)
        recyclerView.adapter = mAdapter
        recyclerView.addItemDecoration(SpacesItemDecoration(0, 1))
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        loadData()
    }

    private fun loadData() {
        // Observes the LiveData returned by lotteryTypeList with this activity as lifecycle owner,
        // so updates stop once the activity is destroyed.
        mViewModel.lotteryTypeList().observe(this, Observer {
            mAdapter.setNewData(it)
        })
    }

    override fun viewListener() {
        iv_back.singleClick { finish() }
        // Every row opens the same screen, because the clicked position and item are ignored.
        mAdapter.setOnItemClickListener { _, _, _ ->
            startActivity(Intent(this@DoingManageActivity,JointLotteryActivity::class.java))
        }
    }

    override fun viewModelListener() {
        mViewModel.mStateLiveData.observe(this, {
            when (it) {
                is LoadState -> showLoadingView(recyclerView)
                is SuccessState -> showContentView(recyclerView)
                is SuccessEmptyState -> showLoadingEmptyView(recyclerView)
                is ErrorState -> showLoadingErrorView(recyclerView) {
                    loadData()
                }
            }
        })

    }
}
