/*
 * Shows a list of lottery goods loaded through JointLotteryViewModel and lets each row open its
 * review status, be edited or be deleted. lotteryGoodsData observes the view model's list LiveData
 * and pushes each result into the adapter. It runs at start, on every RefreshData event and from
 * the error view's retry. Page-level loading, empty, content and error views follow
 * mStateLiveData, while delete requests drive a separate loading dialog through
 * delLotterGoodsState. The add button opens AddPrizeActivity.
 */
package com.norrorel.modulegroup.doing_manage

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ConvertUtils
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
import com.norrorel.modulegroup.doing_manage.adapter.JointLotteryAdapter
import com.norrorel.modulegroup.doing_manage.application_record.ExamineStatusActivity
import com.norrorel.modulegroup.doing_manage.viewmodel.JointLotteryViewModel
import com.xx.baseuilibrary.decoration.SpacesItemDecoration
import kotlinx.android.synthetic.main.activity_joint_lottery.*
import org.greenrobot.eventbus.Subscribe

class JointLotteryActivity : BaseActivity() {

    /**
     * Created on first access; the same adapter instance is bound in initView and read by the
     * click and state handlers.
     */
    private val mAdapter by lazy { JointLotteryAdapter() }

    /**
     * Scoped to this activity through ViewModelProvider, so one view model instance serves every
     * observer below and outlives configuration changes.
     */
    private val mViewModel by lazy {
        ViewModelProvider(this).get(JointLotteryViewModel::class.java)
    }


    override fun initView() {
        tv_tab_title.text = "联合抽奖"
        recyclerView.run {
            layoutManager = LinearLayoutManager(this@JointLotteryActivity)
            adapter = mAdapter
            // ConvertUtils turns 1dp into pixels for the current screen density before it is
            // passed to the decoration.
            addItemDecoration(SpacesItemDecoration(0, ConvertUtils.dp2px(1f)))
        }
    }

    private fun lotteryGoodsData() {
        mViewModel.lotteryGoods().observe(this, Observer {
            // setNewData replaces the whole list, so a reload discards earlier rows instead of
            // appending to them.
            mAdapter.setNewData(it)
        })
    }

    override fun initData(savedInstanceState: Bundle?) {
        lotteryGoodsData()
    }

    /**
     * Reloads the full list whenever a RefreshData event is posted; it receives events only while
     * isRegisterEventBus lets this activity register.
     */
    @Subscribe
    fun refreshData(refreshData: RefreshData) {
        lotteryGoodsData()
    }

    private fun deleteGoods(id: Int, position: Int) {
        mViewModel.delLotteryGoods(id).observe(this, Observer {
            // Removes the row at the position captured at click time, once the delete LiveData
            // emits; the list is not fetched again.
            mAdapter.remove(position)
            // With the last row gone the page switches to the empty view here; otherwise an empty
            // list would stay on screen.
            if (mAdapter.data.isNullOrEmpty()) {
                showLoadingEmptyView(recyclerView)
            }
        })
    }

    override fun viewListener() {
        iv_back.singleClick {
            finish()
        }
        tvAddLotteryGoods.singleClick {
            startActivity(Intent(this, AddPrizeActivity::class.java))
        }
        // Only the three child views below react. The row's id falls back to 0 when null before it
        // is passed on.
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            when(view.id){
                R.id.tvReviewStatus->{
                    ExamineStatusActivity.start(this, mAdapter.data[position].id ?: 0)
                }
                R.id.tvDelete->{
                    deleteGoods(mAdapter.data[position].id ?: 0, position)
                }
                R.id.tvEdit->{
                    EditPrizeActivity.start(this,mAdapter.data[position].id ?: 0)
                }
            }
        }
    }

    override fun viewModelListener() {
        // Tracks only delete requests: a blocking dialog while one is in progress and a toast on
        // failure. Removing the row happens in deleteGoods.
        mViewModel.delLotterGoodsState.observe(this, Observer {
            when (it) {
                LoadState -> {
                    showLoadingDialog()
                }
                FinishState -> {
                    dismissLoadingDialog()
                }
                is ErrorState -> {
                    ToastUtils.showLong(it.errorMsg)
                }
            }
        })
        mViewModel.mStateLiveData.observe(this, Observer {
            when (it) {
                // The full-page loading view appears only on the first load; when rows are already
                // shown, a reload keeps them visible.
                LoadState -> {
                    if (mAdapter.data.isNullOrEmpty()) {
                        showLoadingView(recyclerView)
                    }
                }
                SuccessEmptyState -> {
                    showLoadingEmptyView(recyclerView)
                }
                SuccessState -> {
                    showContentView(recyclerView)
                }
                is ErrorState -> {
                    // With no rows the error view offers a retry that reruns lotteryGoodsData;
                    // with rows already shown only a toast appears and the old list stays.
                    if (mAdapter.data.isNullOrEmpty()) {
                        showLoadingErrorView(recyclerView) {
                            lotteryGoodsData()
                        }
                    } else {
                        ToastUtils.showLong(it.errorMsg)
                    }
                }
            }
        })
    }

    override fun layoutResID(): Int {
        return R.layout.activity_joint_lottery
    }

    /**
     * Uses a white status bar and lets ImmersionBar switch its icons to dark automatically;
     * keyboardEnable(false) leaves keyboard resizing to the window.
     */
    override fun initImmersionBar() {
        ImmersionBar.with(this).apply {
            fitsSystemWindows(true)
            keyboardEnable(false)
            statusBarColor(R.color.color_ffffff)
            autoDarkModeEnable(true)
        }.init()
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }
}
