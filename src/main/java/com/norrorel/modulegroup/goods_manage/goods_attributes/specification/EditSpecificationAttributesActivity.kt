/*
 * Lets the user reorder and delete specification attributes. It loads the list through
 * GoodsAttributesViewModel and saves the new order as JSON. The view model exposes three state
 * streams, for load, delete and sort. Their Load, Error, Finish and Success states drive the
 * loading dialog, toasts, the placeholder views and a RefreshData EventBus post. Rows are
 * reordered in place by dragging, so the save button sends whatever order is on screen at that
 * moment.
 */
package com.norrorel.modulegroup.goods_manage.goods_attributes.specification

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback
import com.en.libcommon.mvvm.BaseActivity
import com.en.libcommon.mvvm.config.ErrorState
import com.en.libcommon.mvvm.config.FinishState
import com.en.libcommon.mvvm.config.LoadState
import com.en.libcommon.mvvm.config.SuccessEmptyState
import com.en.libcommon.mvvm.config.SuccessState
import com.en.libcommon.mvvm.entity.RefreshData
import com.en.libcommon.mvvm.ktx.singleClick
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.goods_manage.adapter.EditSpecificationAttributesListAdapter
import com.norrorel.modulegroup.goods_manage.goods_attributes.GoodsAttributesViewModel
import kotlinx.android.synthetic.main.activity_edit_goods_attributes.*
import org.greenrobot.eventbus.EventBus

/**
* @des 编辑规格属性
*/
class EditSpecificationAttributesActivity:BaseActivity() {

    companion object {
        /**
         * The int passed here becomes the "type" extra; initView only changes the title when it is
         * 4.
         */
        fun start(context: Context,type: Int) {
            val intent = Intent(context, EditSpecificationAttributesActivity::class.java)
            intent.putExtra("type",type)
            context.startActivity(intent)
        }
    }
    private val mAdapter:EditSpecificationAttributesListAdapter by lazy { EditSpecificationAttributesListAdapter() }
    private val mViewModel: GoodsAttributesViewModel by lazy { ViewModelProvider(this).get(GoodsAttributesViewModel::class.java) }

    override fun layoutResID(): Int = R.layout.activity_edit_goods_attributes
    /**
     * Read lazily from the launch intent; it is -1 when the extra is missing, which keeps the
     * layout's default title.
     */
    private val type: Int by lazy { intent.getIntExtra("type",-1)}
    override fun initView() {
        super.initView()
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = mAdapter
        //调用ItemTouchHelper
        val itemDragAndSwipeCallback = ItemDragAndSwipeCallback(mAdapter)
        val itemTouchHelper = ItemTouchHelper(itemDragAndSwipeCallback)
        //绑定到RecyclerView
        itemTouchHelper.attachToRecyclerView(recyclerView)
        // A drag can only be started from a row's tvDrag view, and each drop reorders the
        // adapter's data list itself.
        mAdapter.enableDragItem(itemTouchHelper, R.id.tvDrag, true)
        if (type==4){
            typeStyle("编辑规格")
        }
    }

    private fun typeStyle(title: String) {
        tv_tab_title.text = title
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        loadCorrespondData()
    }


    /**
     * Kept public because the error placeholder also calls it as its retry action.
     */
    fun  loadCorrespondData() {
        mViewModel.topSpecsList()
            .observe(this, Observer { data ->
            mAdapter.setNewData(data)
        })
    }

    override fun viewModelListener() {
        super.viewModelListener()
        // Delete states only manage the dialog and toast and post RefreshData; the row itself is
        // removed by the observer set up in viewListener.
        mViewModel.delSpecsActionEvent.observe(this, Observer {
            if (it == LoadState) {
                showLoadingDialog()
            } else if (it is ErrorState) {
                ToastUtils.showLong(it.errorMsg)
            } else if (it == FinishState) {
                dismissLoadingDialog()
            } else if (it == SuccessState || it == SuccessEmptyState) {
                EventBus.getDefault().post(RefreshData())
            }
        })

        // Unlike a delete, a successful sort, empty or not, also closes the screen after notifying
        // listeners.
        mViewModel.mSortSpecsActionEvent.observe(this, Observer {
            when (it) {
                LoadState -> showLoadingDialog()
                is  ErrorState -> ToastUtils.showLong(it.errorMsg)
                FinishState -> dismissLoadingDialog()
                SuccessEmptyState,
                SuccessState -> {
                    EventBus.getDefault().post(RefreshData())
                    finish()
                }
            }
        })

        mViewModel.topSpecsListActionEvent.observe(this, Observer { state ->
            when (state) {
                // The full-screen placeholders replace the content only while the list is empty;
                // once rows exist, a failed reload just shows a toast and the old rows stay
                // visible.
                LoadState -> if (mAdapter.data.isNullOrEmpty()) showLoadingView(llContentView)
                is ErrorState -> {
                    if (mAdapter.data.isNullOrEmpty()) {
                        showLoadingErrorView(llContentView) { loadCorrespondData() }
                    } else {

                        ToastUtils.showLong(state.errorMsg)
                    }
                }
                SuccessState ->showContentView(llContentView)
                SuccessEmptyState -> {
                    showLoadingEmptyView(llContentView)
                }
            }
        })
    }

    override fun viewListener() {
        super.viewListener()
        iv_back.singleClick{
            finish()
        }
        tvSave.singleClick{
            // Serializes the adapter's current data, so the order produced by dragging is what
            // gets sent.
            val jsonData = Gson().toJson(mAdapter.data)
            mViewModel.sortSpecsAttributes(jsonData).observe(this, Observer {

            })
        }
        mAdapter.setOnItemChildClickListener { _, view, position ->
            when(view.id){
                R.id.ivDelete->{
                    // The `!!` throws if the row has no id. The position is taken at click time,
                    // and the row at that position is removed whenever the returned LiveData
                    // emits, whatever value it carries.
                    mViewModel.delSpecs(mAdapter.data[position].id!!).observe(this, Observer {
                        mAdapter.remove(position)
                    })                }

            }
        }
    }

    override fun initImmersionBar() {
        // White status bar with dark-mode icon adjustment; fitsSystemWindows keeps the content
        // from sliding under the status bar.
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .keyboardEnable(false)  //解决软键盘与底部输入框冲突问题，默认为false，还有一个重载方法，可以指定软键盘mode
            .statusBarColor(R.color.color_ffffff)
            .autoDarkModeEnable(true)
            .init()
    }
}
