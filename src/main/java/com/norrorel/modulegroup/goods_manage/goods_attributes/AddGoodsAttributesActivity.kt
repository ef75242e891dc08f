/*
 * Adds one goods attribute of the kind given by the "type" extra, which start() puts in the
 * intent. initView uses that type to pick the title, hint and length limit. A save click checks
 * the text and hands it with the type to GoodsAttributesViewModel. The states on
 * addGoodsAttributesActionEvent then drive the loading dialog, the error toast or, on success, the
 * list reload and closing.
 */
package com.norrorel.modulegroup.goods_manage.goods_attributes

import android.content.Context
import android.content.Intent
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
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
import com.norrorel.modulegroup.R
import kotlinx.android.synthetic.main.activity_add_goods_attributes.*
import org.greenrobot.eventbus.EventBus

/**
 * Adds one category (type 1), tag (2) or unit (3) of the group dishes, from the pick list
 * (GoodsAttributesActivity); on success the lists reload (RefreshData) and the screen closes.
 */
class AddGoodsAttributesActivity : BaseActivity() {

    companion object {
        fun start(context: Context, type: Int) {
            val intent = Intent(context, AddGoodsAttributesActivity::class.java)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }

    private val mViewModel: GoodsAttributesViewModel by lazy {
        ViewModelProvider(this).get(GoodsAttributesViewModel::class.java)
    }

    /**
     * Reads -1 when the screen is opened without the extra; then no branch in initView matches, so
     * title and hint keep their layout values and the limit falls to 12.
     */
    private val type by lazy { intent.getIntExtra("type", -1) }

    override fun layoutResID(): Int = R.layout.activity_add_goods_attributes

    override fun initView() {
        super.initView()
        when (type) {
            1 -> typeStyle("新增分类", "请输入分类名称")
            2 -> typeStyle("新增标签", "请输入标签名称")
            3 -> typeStyle("新增单位", "请输入单位名称")
        }
        etInput.removeEnter()
        // Categories (type 1) allow 6 characters; tags, units and any other type allow 12.
        etInput.maxLength(if (type == 1) 6 else 12)
    }

    private fun typeStyle(title: String, hint: String) {
        tv_tab_title.text = title
        etInput.hint = hint
    }

    override fun viewListener() {
        iv_back.singleClick { finish() }
        tvSave.singleClick {
            // The text is trimmed first, so input of only spaces counts as empty and nothing is
            // sent.
            if (etInput.text.toString().trim().isEmpty()) {
                ToastUtils.showLong("内容不能为空")
                return@singleClick
            }
            // The same trimmed text is sent; the outcome is handled through
            // addGoodsAttributesActionEvent in viewModelListener, not in this empty observer.
            mViewModel.addGoodsAttributes(etInput.text.toString().trim(), type).observe(this) { }
        }
    }

    override fun viewModelListener() {
        mViewModel.addGoodsAttributesActionEvent.observe(this, Observer {
            when (it) {
                is LoadState -> showLoadingDialog()
                is FinishState -> dismissLoadingDialog()
                is ErrorState -> ToastUtils.showLong(it.errorMsg)
                is SuccessState, is SuccessEmptyState -> {
                    // Posted before finish so the lists still open can reload with the new entry.
                    EventBus.getDefault().post(RefreshData())
                    finish()
                }
            }
        })
    }
}
