package com.norrorel.modulemain.message

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.en.libcommon.action.StatusAction
import com.en.libcommon.entity.OnHandPayAtStoreEvent
import com.en.libcommon.mvvm.BaseFragment
import com.en.libcommon.mvvm.config.ErrorState
import com.en.libcommon.mvvm.config.FinishState
import com.en.libcommon.mvvm.config.LoadState
import com.en.libcommon.mvvm.entity.RefreshData
import com.en.libcommon.mvvm.ktx.finishRefreshLoad
import com.en.libcommon.mvvm.ktx.showToast
import com.en.libcommon.widget.HintLayout
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.norrorel.modulemain.MainActivity
import com.norrorel.modulemain.R
import com.norrorel.modulemain.message.adapter.SystemMsgAdapter
import com.xx.baseuilibrary.decoration.SpacesItemDecoration
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SystemMessageFragment : BaseFragment(), StatusAction {

    private var msgCount = 0
    private val mViewModel: MessageViewModel by lazy { ViewModelProvider(this)[MessageViewModel::class.java] }
    private var mPage = 1
    private val mAdapter: SystemMsgAdapter by lazy { SystemMsgAdapter() }

    override fun initView() {
        super.initView()
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(mContext)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = mAdapter
        mAdapter.setEmptyView(View.inflate(context, R.layout.view_empty_normal, null))
        requireView().findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(SpacesItemDecoration(0,2))
    }

    override fun onLazyBeforeView() {
        super.onLazyBeforeView()
        loadMessageList()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHandPayAtStoreEvent(event: OnHandPayAtStoreEvent) {
        mPage = 1
        loadMessageList()
    }

    private fun loadMessageList() {
        val page = mPage
        mViewModel.messageList(page, 15,1).observe(this) {
            if (page == 1) {
                msgCount = it!!.count
                mAdapter.setNewData(it.list)
                requireView().findViewById<SmartRefreshLayout>(R.id.srl).setNoMoreData(false)
            } else {
                mAdapter.addData(it!!.list)
            }
            requireView().findViewById<SmartRefreshLayout>(R.id.srl).finishRefreshLoad()
            if (it.list.size == 0) {
                requireView().findViewById<SmartRefreshLayout>(R.id.srl).finishLoadMoreWithNoMoreData()
            }
        }
    }

    override fun viewModelListener() {
        mViewModel.mStateLiveData.observe(this, {
            when (it) {
                LoadState -> {
                    if (mAdapter.data.isNullOrEmpty()) {
                        showLoading()
                    }
                }
                is ErrorState -> {
                    if (mAdapter.data.isNullOrEmpty()) {
                        showError(it.errorMsg) {
                            loadMessageList()
                        }
                    } else {
                        showToast(it.errorMsg)
                    }
                }
                FinishState -> {
                    showComplete()
                }
            }
        })//状态监听
    }

    override fun viewListener() {
        mAdapter.setOnItemClickListener { adapter, view, position ->
            MessageSkipHelper.skip(context!!, mAdapter.data[position])
            if (mAdapter.data[position].read_at == 0) {
                msgCount--
                (activity as MainActivity).unReadMessage(msgCount)
                mViewModel.messageDetails(mAdapter.data[position].id.toString()).observe(this) {
                    var bean=mAdapter.data[position]
                    bean.read_at=1
                    mAdapter.setData(position,bean)
                }
            }
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.srl).setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                mPage++
                loadMessageList()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                mPage = 1
                loadMessageList()
            }
        })
    }

    @Subscribe
    fun refreshData(refreshData: RefreshData) {
        mPage = 1
        loadMessageList()
    }

    override fun getHintLayout(): HintLayout {
        return requireView().findViewById(R.id.hint_layout)
    }

    override fun isRegisterEventBus(): Boolean = true

    override fun resourceId(): Int = R.layout.fragment_message_list

    override fun immersionBarEnabled(): Boolean = false
}
