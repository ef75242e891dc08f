/*
 * Shows a list of goods attributes for the integer type passed to start and lets the user pick
 * one; the picked item is posted on EventBus and the screen closes. initView sets up the
 * RecyclerView and hides the input, save and right-hand controls, and initData starts the first
 * load. viewModelListener turns the view model's state streams into loading, error, empty or
 * content views. viewListener wires the clicks, and every RefreshData event reloads the list
 * through loadCorrespondData.
 */
package com.norrorel.modulegroup.goods_manage.ocr

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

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
import com.norrorel.modulegroup.goods_manage.adapter.GoodsAttributesListAdapter
import com.norrorel.modulegroup.goods_manage.goods_attributes.EditGoodsAttributesActivity
import com.norrorel.modulegroup.goods_manage.goods_attributes.GoodsAttributesViewModel

import kotlinx.android.synthetic.main.activity_add_list_goods_attributes.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class ChooseClassifyActivity : BaseActivity() {
    private val mAdapter by lazy { GoodsAttributesListAdapter() }
    private val mViewModel by lazy { ViewModelProvider(this).get(GoodsAttributesViewModel::class.java) }
    /**
     * Falls back to -1 when the extra is missing, and is passed unchanged to the list query, the
     * add call and EditGoodsAttributesActivity.start.
     */
    private val type by lazy { intent.getIntExtra("type",-1) }

    companion object {
        /**
         * Puts the value under the same "type" key that the lazy type field reads.
         */
        fun start(context: Context,type:Int) {
            val intent = Intent(context, ChooseClassifyActivity::class.java)
            intent.putExtra("type",type)
            context.startActivity(intent)
        }
    }

    override fun initView() {
        super.initView()
        typeStyle()
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter =mAdapter
        mAdapter.setHeaderAndEmpty(true)
    }

    private fun loadCorrespondData() {
        // Each call registers a new observer on the LiveData that the view model returns, and
        // every result replaces the whole adapter data.
        mViewModel.goodsAttributesList(type).observe(this){
            mAdapter.setNewData(it)
        }
    }
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        loadCorrespondData()
    }

    /**
     * Reuses the attribute-editing layout, so its title is changed and the controls for adding and
     * editing are hidden.
     */
    private fun typeStyle(){
        tv_tab_title.text = "选择分类"
        tvHave.visibility = View.GONE
        tvSave.visibility = View.GONE
        etInput.visibility = View.GONE
        tv_right.visibility = View.GONE
    }

    override fun layoutResID(): Int {
        return R.layout.activity_add_list_goods_attributes
    }

    override fun viewModelListener() {
        mViewModel.mStateLiveData.observe(this){
            when(it) {
                is LoadState ->{
                    // The full-page loading view is shown only while the list is empty, so a
                    // reload keeps any items already on screen.
                    if (mAdapter.data.isNullOrEmpty()) showLoadingView(recyclerView)
                }
                is ErrorState ->{
                    // With no items, the error view offers a retry that reloads the list;
                    // otherwise the list stays and the message is toasted.
                    if (mAdapter.data.isNullOrEmpty()) showLoadingErrorView(recyclerView) { loadCorrespondData() }
                    else ToastUtils.showLong(it.errorMsg)
                }
                SuccessState ->{
                    showContentView(recyclerView)
                }
                SuccessEmptyState ->{
                    showLoadingEmptyView(recyclerView)
                }
            }
        }

        // The add flow shows a dialog on LoadState and closes it on FinishState; both success
        // states reload the list.
        mViewModel.addGoodsAttributesActionEvent.observe(this) {
            when (it) {
                is LoadState -> {
                    showLoadingDialog()
                }
                FinishState -> {
                    dismissLoadingDialog()
                }
                is ErrorState ->{
                    ToastUtils.showLong(it.errorMsg)
                }
                SuccessState -> {
                    loadCorrespondData()
                }
                SuccessEmptyState -> {
                    loadCorrespondData()
                }
            }
        }
    }

    override fun viewListener() {
        iv_back.singleClick { finish() }
        tvSave.singleClick {
            // isEmpty only rejects zero-length text, so text made only of spaces is still sent.
            if (etInput.text.toString().isEmpty()) {
                ToastUtils.showLong("内容不能为空")
            } else {
                // After a result arrives, the input is cleared and RefreshData is posted, which
                // this screen's own subscriber also receives.
                mViewModel.addGoodsAttributes(etInput.text.toString(),type).observe(this){
                    etInput.setText(null)
                    EventBus.getDefault().post(RefreshData())
                }
            }
        }
        //点击列表
        mAdapter.setOnItemClickListener { _, _, position ->
            EventBus.getDefault().post(mAdapter.data[position])
            finish()
        }
        tv_right.singleClick { EditGoodsAttributesActivity.start(this,type) }
    }
    /**
     * Reloads the list on any RefreshData event, including the ones this screen posts after
     * saving.
     */
    @Subscribe
    fun refreshData(refreshData: RefreshData){
        loadCorrespondData()
    }

    override fun initImmersionBar() {
        // Fits the content to the system windows and sets the status bar colour.
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .keyboardEnable(false)
            .statusBarColor(R.color.color_ffffff)//保护状态栏颜色
            .autoDarkModeEnable(true)
            .init()
    }
    override fun isRegisterEventBus(): Boolean {
        return true
    }
}
