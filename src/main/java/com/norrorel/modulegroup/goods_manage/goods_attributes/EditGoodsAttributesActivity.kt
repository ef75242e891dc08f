/*
 * Lets the user edit a list of goods attributes, chosen by an integer "type" extra, in a
 * RecyclerView whose rows can be dragged to reorder. The list is loaded through
 * GoodsAttributesViewModel, and entries with id 0 are dropped before display. Deleting a row and
 * saving the order both go through the view model. Their state LiveData drive loading dialogs and
 * toasts, and on success post a RefreshData event on EventBus; a successful save also closes the
 * screen.
 */
package com.norrorel.modulegroup.goods_manage.goods_attributes

import android.content.Context
import android.content.Intent
import android.os.Bundle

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
import com.norrorel.modulegroup.goods_manage.adapter.EditGoodsAttributesListAdapter
import kotlinx.android.synthetic.main.activity_edit_goods_attributes.*

import org.greenrobot.eventbus.EventBus

class EditGoodsAttributesActivity : BaseActivity() {
    private val mAdapter by lazy { EditGoodsAttributesListAdapter() }
    private val mViewModel by lazy {ViewModelProvider(this).get(GoodsAttributesViewModel::class.java)  }
    /**
     * Defaults to -1 when the extra is missing; then no title case in initView matches and -1 is
     * still passed to every view model call.
     */
    private val type by lazy {intent.getIntExtra("type",-1)}

    override fun initView() {
        super.initView()
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = mAdapter

        val itemDragAndSwipeCallback = ItemDragAndSwipeCallback(mAdapter)
        val itemTouchHelper = ItemTouchHelper(itemDragAndSwipeCallback)
        itemTouchHelper.attachToRecyclerView(recyclerView)
        // A drag starts only from the child view R.id.tvDrag. The adapter's data order after
        // dragging is what Save serializes.
        mAdapter.enableDragItem(itemTouchHelper, R.id.tvDrag, true)
        when(type){
            1 -> typeStyle("编辑分类")
            2 -> typeStyle("编辑标签")
            3 -> typeStyle("编辑单位")
        }
    }

    private fun typeStyle(title:String){
        tv_tab_title.text = title
    }
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        loadCorrespondData()
    }

    fun loadCorrespondData() {
        mViewModel.goodsAttributesList(type,1).observe(this){
            // Entries with id 0 are filtered out, so ids [0, 4, 7] show as two rows, 4 and 7.
            mAdapter.setNewData(it?.filterNot { bean -> bean.id == 0 })
        }
    }

    override fun viewModelListener() {
        super.viewModelListener()
        mViewModel.mDelStateActionEvent.observe(this){
            when{
                it == LoadState -> showLoadingDialog()
                it is ErrorState ->ToastUtils.showLong(it.errorMsg)
                it == FinishState ->dismissLoadingDialog()
                // A successful delete only notifies other screens; the row itself is removed by
                // the observer in the delete click handler.
                it == SuccessState || it == SuccessEmptyState -> EventBus.getDefault().post(RefreshData())
            }
        }
        mViewModel.mSortStateActionEvent.observe(this){
            when {
                it == LoadState -> showLoadingDialog()
                it is ErrorState -> ToastUtils.showLong(it.errorMsg)
                it  == FinishState -> dismissLoadingDialog()
                it == SuccessEmptyState || it == SuccessState -> {
                    EventBus.getDefault().post(RefreshData())
                    // Unlike delete, a successful save closes the screen after posting the refresh
                    // event.
                    finish()
                }
            }
        }

        mViewModel.mStateLiveData.observe(this) {
            when{
                // The full-page loading view appears only while the list is empty, so a reload
                // keeps existing rows visible.
                it == LoadState -> if (mAdapter.data.isNullOrEmpty()) {
                    showLoadingView(llContentView)
                }
                it is ErrorState -> {
                    // The error view with its retry, which calls loadCorrespondData again, is
                    // shown only for an empty list; otherwise the error is just a toast.
                    if (mAdapter.data.isNullOrEmpty()){
                        showLoadingErrorView(llContentView) {
                            loadCorrespondData()
                        }
                    }else{
                        ToastUtils.showLong(it.errorMsg)
                    }
                }
                it == SuccessState -> showContentView(llContentView)
                it == SuccessEmptyState ->showLoadingEmptyView(llContentView)
            }
        }
    }
    override fun viewListener() {
        super.viewListener()
        iv_back.singleClick {
            finish()
        }
        //保存
        tvSave.singleClick {
            // Any row with a null or empty name stops the whole save with a toast, before anything
            // is serialized or sent.
            mAdapter.data.forEach {
                if (it.name.isNullOrEmpty()){
                    ToastUtils.showLong("内容不能为空")
                    return@singleClick
                }
            }
            val gson = Gson()
            val json = gson.toJson(mAdapter.data)
            // The observer is empty because results arrive through mSortStateActionEvent.
            mViewModel.sortGoodsAttributes(json,type).observe(this){ }
        }

        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            when(view.id){
                R.id.ivDelete -> {
                    // The item is captured at click time, because the list may change before the
                    // delete result arrives.
                    val item = mAdapter.data[position]
                    mViewModel.delGoodsAttributes(item.id,type).observe(this){
                        // The row goes only once the delete observer fires, at the position the
                        // clicked item holds at that moment.
                        val index = mAdapter.data.indexOfFirst { it === item }
                        if (index >= 0) mAdapter.remove(index)
                    }
                }
            }
        }
    }
    override fun layoutResID(): Int {
        return R.layout.activity_edit_goods_attributes
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .keyboardEnable(false)
            .statusBarColor(R.color.color_ffffff)
            .autoDarkModeEnable(true)
            .init()
    }

    companion object{
        fun start(context: Context,type:Int){
            val intent = Intent(context, EditGoodsAttributesActivity::class.java)
            // Read back by the lazy type field on its first use.
            intent.putExtra("type",type)
            context.startActivity(intent)
        }
    }

}
