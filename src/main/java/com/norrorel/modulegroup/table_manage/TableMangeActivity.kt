/*
 * Shows the restaurant tables in a three-column grid and lets the user add tables, delete checked
 * tables, or clear an occupied table. Table data flows from TableViewModule's LiveData into
 * TableManageAdapter. State updates for deleting and clearing arrive on delDeskStateAction and
 * clearDeskStateAction, and their success branches reload the list. The isDelete flag is shared by
 * the top-right toggle, the bottom button and the adapter's checkbox display. A RefreshData event
 * from EventBus also triggers a reload.
 */
package com.norrorel.modulegroup.table_manage

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ToastUtils
import com.coorchice.library.SuperTextView
import com.en.libcommon.mvvm.BaseActivity
import com.en.libcommon.mvvm.config.ErrorState
import com.en.libcommon.mvvm.config.FinishState
import com.en.libcommon.mvvm.config.LoadState
import com.en.libcommon.mvvm.config.SuccessEmptyState
import com.en.libcommon.mvvm.config.SuccessState
import com.en.libcommon.mvvm.entity.RefreshData
import com.en.libcommon.mvvm.ktx.singleClick
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.popup.ClearTablePopup
import com.norrorel.modulegroup.table_manage.adapter.TableManageAdapter
import com.xx.baseuilibrary.decoration.SpacesItemDecoration
import org.greenrobot.eventbus.Subscribe

class TableMangeActivity : BaseActivity() {
    private val mViewModule: TableViewModule by lazy {
        ViewModelProvider(this).get(TableViewModule::class.java)
    }

    val mAdapter: TableManageAdapter by lazy {
        TableManageAdapter()
    }

    /**
     * Each call observes a new LiveData from getDesks and replaces all adapter data with what it
     * emits. Every reload goes through here: the initial load, delete or clear success, error
     * retry and RefreshData events.
     */
    private fun loadTableList() {
        mViewModule.getDesks().observe(this) {
            mAdapter.setNewData(it)
        }
    }

    /**
     * Reloads the list whenever a RefreshData event is posted on EventBus.
     */
    @Subscribe
    fun refreshData(refreshData: RefreshData) {
        loadTableList()
    }

    /**
     * Returns true to enable EventBus registration, which refreshData depends on to receive
     * events.
     */
    override fun isRegisterEventBus(): Boolean {
        return true;
    }

    override fun layoutResID(): Int {
        return R.layout.activity_table_manage
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        loadTableList();
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .keyboardEnable(true)
            .statusBarColor(R.color.color_ffffff)
            .autoDarkModeEnable(true)
            .init()
    }

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.rtv).isSelected = true
        // The grid has three columns, and the decoration below adds 10dp of spacing with 0 as its
        // third argument.
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = GridLayoutManager(this, 3)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = mAdapter
        findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(
            SpacesItemDecoration(
                ConvertUtils.dp2px(10f),
                ConvertUtils.dp2px(10f),
                0
            )
        )
    }

    override fun viewListener() {
        findViewById<ImageView>(R.id.iv_back).singleClick {
            finish()
        }
        findViewById<TextView>(R.id.tv_right).setOnClickListener {
            // Flipping isDelete switches the adapter into or out of checkbox mode. It also
            // relabels the buttons: "取消"/"确认删除" in delete mode, "删除"/"添加桌台" otherwise.
            isDelete = !isDelete
            mAdapter.showCheck(isDelete)
            if (isDelete) {
                findViewById<TextView>(R.id.tv_right).text = "取消"
                findViewById<SuperTextView>(R.id.tvBottom).text = "确认删除"
            } else {
                // Leaving delete mode unchecks every item, so earlier selections are not carried
                // into the next delete.
                mAdapter.data.forEach {
                    if (it.check) it.check = false
                }
                findViewById<TextView>(R.id.tv_right).text = "删除"
                findViewById<SuperTextView>(R.id.tvBottom).text = "添加桌台"
            }
        }

        // One button serves both modes: in delete mode it deletes the checked tables, otherwise it
        // opens AddTableActivity.
        findViewById<SuperTextView>(R.id.tvBottom).singleClick {
            if (isDelete) {
                delDesk()
            } else {
                startActivity(Intent(this, AddTableActivity::class.java))
            }
        }

        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.ivCheck) {
                // Toggles the tapped item's check flag, then redraws the whole list so its
                // checkbox shows the new state.
                mAdapter.data[position].check = !mAdapter.data[position].check
                mAdapter.notifyDataSetChanged()
            }
        }

        mAdapter.setOnItemClickListener { baseQuickAdapter, view, i ->
            if (mAdapter.data[i].status == 1) {
                XPopup.Builder(this)
                    .asCustom(
                        ClearTablePopup(
                            this,
                            mAdapter.data[i].name ?: ""
                        ) { clearTable(i) })
                    .show()
            }

        }
    }


    /**
     * True while the screen is in delete mode. It is read by the toggle and bottom-button
     * listeners.
     */
    private var isDelete = false
    private fun clearTable(position: Int) {
        // Sends the table id as a string. When the returned LiveData emits, the item at the given
        // position is removed locally. On success, clearDeskStateAction also reloads the full
        // list.
        mViewModule.clearDesk(mAdapter.data[position].id.toString()).observe(this) {
            mAdapter.remove(position)
        }
    }

    /**
     * Checked ids 3 and 7 produce "3,7," and the trailing comma is dropped to send "3,7". With
     * nothing checked, a toast is shown and no request is made.
     */
    private fun delDesk() {
        // Comma-separated ids of the checked tables
        val sb = StringBuffer()
        mAdapter.data.forEach {
            if (it.check) {
                sb.append(it.id)
                sb.append(",")
            }
        }
        if (sb.isEmpty()) {
            ToastUtils.showLong("请选择要删除的桌台")
            return
        }
        // The observer here is empty; the outcome is handled through delDeskStateAction in
        // viewModelListener.
        mViewModule.delDesk(sb.deleteCharAt(sb.length - 1).toString()).observe(this) {
        }
    }


    override fun viewModelListener() {
        // List loading states swap the RecyclerView between loading, content, error and empty
        // views.
        mViewModule.mStateLiveData.observe(this) {
            when (it) {
                LoadState -> {
                    showLoadingView(findViewById(R.id.recyclerView))
                }
                is SuccessState -> {
                    showContentView(findViewById(R.id.recyclerView))
                }
                is ErrorState -> {
                    // The error view's retry callback reloads the list.
                    showLoadingErrorView(findViewById(R.id.recyclerView)) {
                        loadTableList()
                    }
                }
                is SuccessEmptyState -> {
                    showLoadingEmptyView(findViewById(R.id.recyclerView))
                }
            }
        }


        // Delete and clear share the same handling. LoadState shows a dialog, an error shows a
        // toast, success or empty success reloads the list, and FinishState dismisses the dialog.
        mViewModule.delDeskStateAction.observe(this) {
            when (it) {
                LoadState -> {
                    showLoadingDialog()
                }
                is ErrorState -> {
                    ToastUtils.showLong(it.errorMsg)
                }
                is SuccessState, is SuccessEmptyState -> {
                    loadTableList()
                }
                is FinishState -> {
                    dismissLoadingDialog()
                }
            }
        }

        mViewModule.clearDeskStateAction.observe(this) {
            when (it) {
                LoadState -> {
                    showLoadingDialog()
                }
                is ErrorState -> {
                    ToastUtils.showLong(it.errorMsg)
                }
                is SuccessState, is SuccessEmptyState -> {
                    loadTableList()
                }
                is FinishState -> {
                    dismissLoadingDialog()
                }
            }
        }

    }
}
