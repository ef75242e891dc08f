/*
 * Shows menu items recognised by OCR in an editable list, lets the user pick a classify, then
 * submits the items as new goods. start() passes the OCR JSON and template id as extras, which are
 * read lazily and handed to the view model. The resulting list fills the adapter, and
 * mStateLiveData switches between loading, content, empty and error views. A GoodsAttributesBean
 * posted on EventBus sets the title and classifyId. The entry button submits the serialized
 * adapter rows only when every row is complete and a classify is chosen, and addGoodsListState
 * drives the dialog and finishing.
 */
package com.norrorel.modulegroup.goods_manage.ocr

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ActivityUtils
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
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.bean.GoodsAttributesBean
import com.norrorel.modulegroup.bean.OcrResultBean
import com.norrorel.modulegroup.goods_manage.adapter.OcrResultAdapter
import com.norrorel.modulegroup.goods_manage.create_goods.CreateGoodsActivity

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class OcrResultActivity : BaseActivity() {
    /**
     * Null when the extra is absent, and passed to the view model as it is.
     */
    private val ocrJsonResult by lazy {
        intent.getStringExtra("ocrJsonResult")
    }
    /**
     * Falls back to -1 when the extra is missing.
     */
    private val tempId by lazy {
        intent.getIntExtra("tempId", -1)
    }
    private val mAdapter by lazy { OcrResultAdapter() }
    private val mViewModel by lazy { ViewModelProvider(this)[OcrTemplateViewModel::class.java] }
    /**
     * Stays null until chooseClassify receives a bean, and submission is refused while it is null.
     */
    private var classifyId: Int? = null

    companion object {
        /**
         * The extra keys must match those read by the lazy properties above.
         */
        fun start(context: Context, ocrJsonResult: String, tempId: Int) {
            val intent = Intent(context, OcrResultActivity::class.java)
            intent.putExtra("ocrJsonResult", ocrJsonResult)
            intent.putExtra("tempId", tempId)
            context.startActivity(intent)
        }
    }


    private fun loadOcrResult() {
        // Each emission replaces the adapter's whole list, so any rows edited earlier are lost.
        // The error view's retry also runs this.
        mViewModel.ocrResult(tempId, ocrJsonResult).observe(this) {
            mAdapter.setNewData(it)
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        loadOcrResult()
    }

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.rtv).isSelected = true
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = mAdapter
    }


    override fun layoutResID(): Int = R.layout.activity_ocr_result

    /**
     * EventBus calls this when a GoodsAttributesBean is posted, which works only because
     * isRegisterEventBus returns true.
     */
    @Subscribe
    fun chooseClassify(goodsAttributesBean: GoodsAttributesBean) {
        findViewById<TextView>(R.id.tvTitle).text = goodsAttributesBean.name
        classifyId = goodsAttributesBean.id
    }

    override fun viewListener() {
        findViewById<ImageView>(R.id.iv_back).singleClick {
            finish()
        }

        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.iv_delete) {
                // Removing by position drops the row from the data that tvEntry later validates
                // and submits.
                mAdapter.remove(position)
            }
        }
        findViewById<TextView>(R.id.tvTitle).singleClick {
            ChooseClassifyActivity.start(this, 1)
        }
        findViewById<SuperTextView>(R.id.tvAdd).singleClick {
            // The new row is blank, so entry is refused until it is filled in or deleted.
            mAdapter.addData(OcrResultBean("", "", ""))
        }
        findViewById<TextView>(R.id.tvEntry).singleClick {
            val data = mAdapter.data
            // An empty list passes this loop unchecked, and the classify check runs only after
            // every row passes.
            for (ocrResultBean in data) {
                if (ocrResultBean.name.isNullOrEmpty() || ocrResultBean.price.isNullOrEmpty() || ocrResultBean.unit.isNullOrEmpty()) {
                    ToastUtils.showLong("请检查并完善菜单")
                    return@singleClick
                }
            }
            if (classifyId == null) {
                ToastUtils.showLong("请选择分类")
                return@singleClick
            }
            // Values from the returned LiveData are ignored here, and the screen reacts only to
            // addGoodsListState.
            mViewModel.addGoodList(classifyId!!, Gson().toJson(data)).observe(this) {

            }
        }
    }

    override fun viewModelListener() {
        super.viewModelListener()
        mViewModel.addGoodsListState.observe(this) {
            // This tracks submission with a dialog, separately from the list-loading states below.
            when {
                it == LoadState -> {
                    showLoadingDialog()
                }
                it == FinishState -> {
                    dismissLoadingDialog()
                }
                // An empty success also counts as done. RefreshData is posted for other
                // subscribers, and finishToActivity with false finishes the activities above
                // CreateGoodsActivity but keeps that activity open.
                it == SuccessState || it == SuccessEmptyState -> {
                    ToastUtils.showLong("录入成功")
                    EventBus.getDefault().post(RefreshData())
                    ActivityUtils.finishToActivity(CreateGoodsActivity::class.java, false)
                }
                it is ErrorState -> {
                    ToastUtils.showLong(it.errorMsg)
                }
            }

        }


        // This tracks loading of the OCR list inside llContentView, and the error view's retry
        // reloads it.
        mViewModel.mStateLiveData.observe(this) {
            when {
                it == LoadState -> {
                    showLoadingView(findViewById<LinearLayout>(R.id.llContentView))
                }
                it == SuccessState -> {
                    showContentView(findViewById<LinearLayout>(R.id.llContentView))
                }
                it == SuccessEmptyState -> {
                    showLoadingEmptyView(findViewById<LinearLayout>(R.id.llContentView))
                }
                it is ErrorState -> {
                    showLoadingErrorView(findViewById<LinearLayout>(R.id.llContentView)) {
                        loadOcrResult()
                    }
                }
            }
        }
    }

    /**
     * 初始化沉浸式状态栏
     */
    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(true)  //使用该属性,必须指定状态栏颜色
            .keyboardEnable(true)
            .statusBarColor(R.color.color_ffffff)
            .autoDarkModeEnable(true)
            .init()
    }

    /**
     * Returning true registers this activity for EventBus delivery, which the chooseClassify
     * handler needs.
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }
}
